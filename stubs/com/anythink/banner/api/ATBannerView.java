/* Stand-in for the AnyThink ad SDK, which no registry serves: just what the ad layer calls. */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

import java.util.Map;

/** Shows the filled banner, sized by the local extra, with a close control on top. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private Map<String, Object> localExtra;
    private ATBannerExListener listener;
    private ATAppDownloadListener downloadListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void loadAd() {
        StandIn ad = new StandIn(placementId);
        // Every load in this stub is filled by a plain text view after one main-Looper post,
        // unless StandIn.failLoads is set; the real SDK fetches a network's ad.
        ad.load(() -> show(ad.info()), listener::onBannerFailed);
    }

    private void show(ATAdInfo info) {
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setText("Ad " + placementId);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF1565C0);
        banner.setGravity(Gravity.CENTER);
        banner.setOnClickListener(v -> click(info));
        addView(banner, new LayoutParams((Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height")));
        TextView close = new TextView(getContext());
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF424242);
        close.setOnClickListener(v -> listener.onBannerClose(info));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        listener.onBannerLoaded();
        listener.onBannerShow(info);
    }

    /** A click on a download ad asks to confirm the download before it starts. */
    private void click(ATAdInfo info) {
        listener.onBannerClicked(info);
        String appName = "Ad app " + placementId;
        // Every click in this stub asks to confirm a download, not only a click on a download ad,
        // and a confirmation only reports a start with a fixed 12 MB size, with no progress.
        listener.onDownloadConfirm(getContext(), info, new GDTDownloadFirmInfo(
                "data:text/html,<h3>" + appName + "</h3><p>Version 1.0, 12 MB</p>",
                new DownloadConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        Log.i("ATBannerView", "download confirmed: " + appName);
                        downloadListener.onDownloadStart(info, 12L << 20, 0, appName + ".apk", appName);
                    }

                    @Override
                    public void onCancel() {
                        Log.i("ATBannerView", "download cancelled: " + appName);
                    }
                }));
    }
}
