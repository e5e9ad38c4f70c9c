/* Stand-in for the AnyThink ad SDK, which no registry serves: just what the ad layer calls. */
package com.anythink.nativead.api;

import android.view.View;

/** The app's own look for a native ad: NativeAd.renderAdView has it create its view and fill it. */
public interface ATNativeAdRenderer {
    View createView();

    void renderAdView(View view, CustomNativeAd ad);
}
