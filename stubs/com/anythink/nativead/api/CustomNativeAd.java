/* Stand-in for the AnyThink ad SDK, which no registry serves: just what the ad layer calls. */
package com.anythink.nativead.api;

/** The network's ad as a renderer sees it: its texts, and a way to report the close button. */
public class CustomNativeAd {
    private final String title;
    private final String descriptionText;
    private final String callToActionText;
    Runnable dislike;

    CustomNativeAd(String title, String descriptionText, String callToActionText) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    /** The renderer's close view calls this; it reaches the ad's dislike listener. */
    public void notifyAdDislikeClick() {
        if (dislike != null) {
            dislike.run();
        }
    }
}
