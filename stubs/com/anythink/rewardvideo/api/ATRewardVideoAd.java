/* Stand-in for the AnyThink ad SDK, which no registry serves: just what the ad layer calls. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATRewardVideoAd {
    private final StandIn ad;
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        ad = new StandIn(placementId);
    }

    /** Settings for the real SDK; nothing in the stand-in reads them. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    /** The stand-in video starts no download, so the listener is never called. */
    public void setAdDownloadListener(ATAppDownloadListener downloadListener) {
    }

    public void load() {
        ad.load(listener::onRewardedVideoAdLoaded, listener::onRewardedVideoAdFailed);
    }

    public ATAdStatusInfo checkAdStatus() {
        return ad.status();
    }

    /** Plays a ready ad to its end and rewards it; with none ready the play fails. */
    public void show(Activity activity) {
        // The activity goes unused in this stub, unlike the SDK, which shows the video over it.
        ATAdInfo info = ad.info();
        if (ad.take()) {
            StandIn.play(() -> listener.onRewardedVideoAdPlayStart(info), () -> listener.onRewardedVideoAdPlayEnd(info),
                    () -> listener.onReward(info), () -> listener.onRewardedVideoAdClosed(info));
        } else {
            StandIn.play(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4001", "not ready",
                    "show() was called before the ad was loaded"), info));
        }
    }
}
