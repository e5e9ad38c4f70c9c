/* Stand-in for the AnyThink ad SDK, which no registry serves: just what the ad layer calls. */
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class NativeAd {
    private final ATAdInfo info;
    private CustomNativeAd ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView view;

    NativeAd(ATAdInfo info, CustomNativeAd ad) {
        this.info = info;
        this.ad = ad;
        ad.dislike = () -> dislikeListener.onAdCloseButtonClick(view, info);
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    /** The stand-in native ad starts no download, so the listener is never called. */
    public void setAdDownloadListener(ATAppDownloadListener downloadListener) {
    }

    /** Has the renderer create and fill its view, and adds it to the ad view. */
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        this.view = view;
        View adView = renderer.createView();
        renderer.renderAdView(adView, ad);
        view.addView(adView);
    }

    /** Reports the impression and makes the click views report clicks; the stand-in draws no ad badge, so params go unused. */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams params) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        }
        eventListener.onAdImpressed(view, info);
    }

    /** Releases the ad: its close view no longer reaches a listener. */
    public void destory() {
        ad.dislike = null;
        ad = null;
        eventListener = null;
        dislikeListener = null;
        view = null;
    }
}
