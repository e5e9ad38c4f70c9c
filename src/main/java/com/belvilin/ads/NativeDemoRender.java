/*
 * Fills the native_ad_item layout with a native ad's texts and keeps the views that should report
 * clicks. The SDK calls createView first, then renderAdView with that view and the ad. After that,
 * getClickView returns the title, description and call-to-action views for the click setup.
 * setCloseView has to come before renderAdView, because the close listener is attached only while
 * rendering.
 */
package com.belvilin.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.CustomNativeAd;
import com.jxhy.flycrop.R;

import java.util.ArrayList;
import java.util.List;

/** Renders a template (native) ad from R.layout.native_ad_item: its title, description and call to action. */
public class NativeDemoRender implements ATNativeAdRenderer {
    private final Context mContext;
    /**
     * Reused for every render and cleared before it is refilled, so it holds only the three views
     * of the latest ad.
     */
    private final List<View> mClickViews = new ArrayList<>();
    private ImageView mCloseView;

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    /** The close view WLSDKManager adds on top of the ad; a click on it closes the rendered ad. */
    public void setCloseView(ImageView closeView) {
        mCloseView = closeView;
    }

    /** The views of the last rendered ad that report clicks. */
    public List<View> getClickView() {
        return mClickViews;
    }

    @Override
    public View createView() {
        // No parent is passed, so the layout params of the XML root are not applied here.
        return LayoutInflater.from(mContext).inflate(R.layout.native_ad_item, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView desc = view.findViewById(R.id.native_ad_desc);
        TextView cta = view.findViewById(R.id.native_ad_cta);
        title.setText(ad.getTitle());
        desc.setText(ad.getDescriptionText());
        cta.setText(ad.getCallToActionText());
        mClickViews.clear();
        mClickViews.add(title);
        mClickViews.add(desc);
        mClickViews.add(cta);
        if (mCloseView != null) {
            // A later render replaces this listener, so the shared close view always closes the ad
            // rendered last.
            mCloseView.setOnClickListener(v -> ad.notifyAdDislikeClick());
        }
    }
}
