/* Stand-in for the AnyThink ad SDK, which no registry serves: just what the ad layer calls. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATInterstitial {
    private final StandIn ad;
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        ad = new StandIn(placementId);
    }

    /** Settings for the real SDK; nothing in the stand-in reads them. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    /** The stand-in interstitial starts no download, so the listener is never called. */
    public void setAdDownloadListener(ATAppDownloadListener downloadListener) {
    }

    public void load() {
        ad.load(listener::onInterstitialAdLoaded, listener::onInterstitialAdLoadFail);
    }

    public boolean isAdReady() {
        return ad.status().isReady();
    }

    /** Plays a ready ad to its end. */
    public void show(Activity activity) {
        if (ad.take()) {
            ATAdInfo info = ad.info();
            StandIn.play(() -> listener.onInterstitialAdShow(info), () -> listener.onInterstitialAdVideoStart(info),
                    () -> listener.onInterstitialAdVideoEnd(info), () -> listener.onInterstitialAdClose(info));
        }
    }
}
