/*
 * Drives AnyThink ads for one activity from a single shared object: a banner inside an inflated
 * wrapper, a native template ad in a caller's container, two interstitial slots and a rewarded
 * video. The show and close entry points post their work with runOnUiThread, then either show an
 * ad that is already loaded or build a new loader and start a load, so a show call on an ad that
 * is not ready only starts a load. Fields hold the state that calls and SDK callbacks share:
 * banner views, the native ad and its views, the isReady flag, the interstitial objects and the
 * reward flag. Results go back to the game layer through PolyProxy.callbackUnity with names such
 * as "onReward", "AdShowFail" and "ReCallBanner". Closing an interstitial or a rewarded video
 * starts the next load, so a later show can find an ad ready.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.belvilin.ads.gdt.DownloadApkConfirmDialogWebView;
import com.belvilin.ads.unity.PolyProxy;
import com.jxhy.flycrop.R;

import java.util.HashMap;
import java.util.Map;

public class WLSDKManager {
    private static final String TAG = "wlsdk";
    /**
     * Created eagerly when the class loads, so instance() always returns this one object and every
     * field below is shared by all callers and SDK callbacks.
     */
    private static WLSDKManager sManager = new WLSDKManager();
    private WLSDKManager(){
    }
    public static WLSDKManager instance() {
        return sManager;
    }
        /**
         * mBannerView alone picks the branch: when a banner exists it is only made visible again
         * with no new request, and otherwise a new banner is built and loaded into container.
         */
        public void showBanner(final Activity activity,final ViewGroup container, final String adText){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            if (mBannerView != null) {
                    bannerVisible();
            } else {
                loadBannerAd(activity,container, adText);
            }
                }
            });

    }
    /**
     * Touches views directly, so it must run on the UI thread, as it does when reached from
     * showBanner. loadBannerAd sets view before mBannerView and never clears it, so view is
     * non-null whenever mBannerView is.
     */
    public void bannerVisible() {
        if (mBannerView != null && mBannerView.getVisibility() != View.VISIBLE) {
            mBannerView.setVisibility(View.VISIBLE);

            // The wrapper is restored as well, because bannerInvisible sets it to GONE.
            view.setVisibility(View.VISIBLE);
        }
    }
    public void bannerInvisible(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The VISIBLE check makes a second call, or a call before any banner exists, do
                // nothing.
                if (mBannerView != null && mBannerView.getVisibility() == View.VISIBLE) {
                    mBannerView.setVisibility(View.INVISIBLE);
                    // The banner keeps its slot as INVISIBLE while the wrapper goes GONE, so the
                    // wrapper stops taking layout space in container.
                    view.setVisibility(View.GONE);
                }
            }
        });

    }
    /**
     * Null until loadBannerAd runs, and null again after a load failure; showBanner uses this to
     * choose between showing and loading.
     */
    ATBannerView mBannerView;
    /**
     * The inflated fragment_banner_ad wrapper holding the banner; this is what gets added to and
     * removed from the caller's container.
     */
    private View view;
    /**
     * Each call inflates a new wrapper, sizes the request, attaches the wrapper to container,
     * places the banner at the wrapper's bottom centre and wires the listeners, then starts the
     * load. It replaces both view and mBannerView.
     */
    public void loadBannerAd(final Activity activity, final ViewGroup container, final String adText) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a null root the layout's own root layout params are not applied;
                // container.addView below gives the wrapper container's default params.
                view =  LayoutInflater.from(activity).inflate(
                        R.layout.fragment_banner_ad, null);
                // The banner goes into this inner FrameLayout instead of straight into container,
                // so hiding the wrapper hides it as a unit.
                FrameLayout mContainerBanner=view.findViewById( R.id.view_ad_container);
                mBannerView = new ATBannerView(activity);
                mBannerView.setPlacementId("b642d58d3cf673");
                float density = activity.getResources().getDisplayMetrics().density;

                int adBannerHeightDp = 75;
                float bannerAspectRatio = 4.266667f;
                // Requested size in pixels: the height is 75 dp rounded to the nearest pixel and
                // the width follows the fixed ratio. At density 2.0 the height is (int)(150 + 0.5)
                // = 150 and the width is (int)(150 * 4.266667) = 640.
                int mImageHeight = (int) (density * adBannerHeightDp+0.5f);
                int mImageWidth = (int) (mImageHeight * bannerAspectRatio);
                Map<String, Object> localExtra = new HashMap<>();
                // These pixel sizes reach the SDK as local extras before loading, separate from
                // the on-screen layout params set below.
                localExtra.put("key_width", mImageWidth);
                localExtra.put("key_height", mImageHeight);
                mBannerView.setLocalExtra(localExtra);
                container.addView(view);
                // The on-screen slot is 320 by 65 dp, rounded with Math.round; at density 3.0 that
                // is 960 by 195 pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.round(320 * density), Math.round(65* density));
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;   //居中
                mContainerBanner.addView(mBannerView, layoutParams);
                mBannerView.setBannerAdListener(new ATBannerExListener() {
                    @Override
                    public void onDeeplinkCallback(boolean isSuccess, ATAdInfo adInfo, boolean isRefresh) {
                        Log.i(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isRefresh);
                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                        // GDT download ads: show the app info confirm dialog, confirm directly if it can't be shown
                        if (networkConfirmInfo instanceof GDTDownloadFirmInfo) {
                            try {
                                new DownloadApkConfirmDialogWebView(context,
                                        ((GDTDownloadFirmInfo) networkConfirmInfo).appInfoUrl,
                                        ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack).show();
                                Log.i(TAG, "nonDownloadConfirm open confirm dialog");
                            } catch (Throwable t) {
                                // The fallback confirms the download without showing app info; the
                                // null check keeps a missing callback from throwing inside the
                                // catch.
                                if (((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack != null) {
                                    ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack.onConfirm();
                                }
                            }

                        }
                    }

                    @Override
                    public void onBannerLoaded() {

                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        Log.d(TAG, "onBannerFailed: "+adError.getCode()+adError.getDesc());
                        // Dropping the failed view and its wrapper makes the next showBanner
                        // call go to loadBannerAd instead of bannerVisible, with no empty wrapper left.
                        container.removeView(view);
                        mBannerView = null;
                    }
                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo adInfo) {

                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {

                    }

                    @Override
                    public void onBannerShow(ATAdInfo adInfo) {

                    }

                    @Override
                    public void onBannerClicked(ATAdInfo adInfo) {

                    }

                    @Override
                    public void onBannerClose(ATAdInfo adInfo) {
                        // Closing only hides the banner and leaves mBannerView set, so the next
                        // showBanner makes it visible again through bannerVisible and does not
                        // load a new one.
                        if (mBannerView != null) {
                            mBannerView.setVisibility(View.INVISIBLE);
                        }

                        // Tells the game layer the banner was closed, with empty payload strings.
                        PolyProxy.callbackUnity("ReCallBanner","","");
                    }
                });
                // This download listener only receives events; every method in it is empty.
                mBannerView.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {

                    }
                });

                // Called last, once sizing, attachment and both listeners are in place.
                mBannerView.loadAd();
            }
        });
    }
    /**
     * Each init or reload call creates a new renderer and gives it the shared close button;
     * showTemplateAd passes it to renderAdView and takes its click view for prepare.
     */
    NativeDemoRender anyThinkRender;
    //模板广告
    FrameLayout adContainer;
    /**
     * One native ad view reused across loads: it is created only when null, then cleared, detached
     * and re-attached as ads are shown and dismissed.
     */
    ATNativeAdView anyThinkNativeAdView;
    /**
     * The ad currently shown; showTemplateAd destroys it when a newer ad takes its place.
     */
    NativeAd mNativeAd;
    /**
     * A single close button shared by every rendered native ad, built once by initCloseView.
     */
    ImageView mCloseView;
    int adViewWidth;
    int adViewHeight;
    /**
     * Builds the close button lazily, so repeated calls keep the same instance and layout. At
     * density 3.0 it is 90 by 90 pixels, with 15 px padding and a 6 px margin from the top right
     * corner.
     */
    private void initCloseView(Activity activity) {
        if (mCloseView == null) {
            mCloseView = new ImageView(activity);
            mCloseView.setImageResource(R.drawable.ad_close);
            int padding = dip2px(activity,5);
            mCloseView.setPadding(padding, padding, padding, padding);
            int dp30 = dip2px(activity,30);
            int margin = dip2px(activity,2);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp30, dp30);
            layoutParams.topMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            mCloseView.setLayoutParams(layoutParams);
        }
    }
    /**
     * Replaced by each initTemplateAd or reloadTemplateAd call; showTemplateAd reads its cached ad
     * with getNativeAd.
     */
    ATNative atNatives;
    /**
     * The native load callback sets this true; a dismissal or closeTemplateAd sets it false.
     * ShowTemplateAd and closeTemplateAd branch on it.
     */
    private boolean isReady=false;
    /**
     * Height in dp that adViewHeight is derived from.
     */
    private int topValue=100;
    private int heiht=900;
    /**
     * Same setup as initTemplateAd but without the final show: it recreates the renderer and the
     * ATNative loader and requests a new ad, keeping the existing ATNativeAdView. Runs after a
     * dismissal, a close, or a show with nothing cached.
     */
    public void reloadTemplateAd(Activity activity) {
        initCloseView(activity);
        anyThinkRender = new NativeDemoRender(activity);
        anyThinkRender.setCloseView(mCloseView);
        atNatives = new ATNative(activity, "b642d58e0cfea9", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.d(TAG, "onNativeAdLoaded: ");
                isReady=true;
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });

        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(activity);
        }

        // At density 3.0 on a screen 1080 px wide, margin is (int)(3 + 0.5) = 3 and height is 300,
        // so adViewWidth is 1074 and adViewHeight is 294.
        int margin = dip2px(activity,1);
        int height = dip2px(activity,topValue);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        adViewWidth = width - margin * 2;
        adViewHeight = height - margin * 2;

        if (atNatives != null) {
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", 640);// for the width defined by yourself
            localExtra.put("key_height", 420);// for the height defined by yourself
            // The extras are set before makeAdRequest so they apply to this request.
            atNatives.setLocalExtra(localExtra);
            atNatives.makeAdRequest();
        }

        // The top padding is 400 raw pixels and is not passed through dip2px, while the other
        // sides use the 1 dp margin.
        anyThinkNativeAdView.setPadding(margin, 400, margin, margin);

    }

    /**
     * Builds the loader, requests an ad and then calls showTemplateAd straight away. If
     * getNativeAd has nothing at that moment, showTemplateAd's else branch requests again and
     * shows an interstitial instead.
     */
    public void initTemplateAd(Activity activity,ViewGroup adContainer) {
        initCloseView(activity);
        anyThinkRender = new NativeDemoRender(activity);
        anyThinkRender.setCloseView(mCloseView);
        atNatives = new ATNative(activity, "b642d58e0cfea9", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.d(TAG, "onNativeAdLoaded: ");
                isReady=true;
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });

        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(activity);
        }

        int margin = dip2px(activity,1);
        int height = dip2px(activity,topValue);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        adViewWidth = width - margin * 2;
        adViewHeight = height - margin * 2;

        if (atNatives != null) {
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", 640);// for the width defined by yourself
            localExtra.put("key_height", 420);// for the height defined by yourself
            atNatives.setLocalExtra(localExtra);
            atNatives.makeAdRequest();
        }

        anyThinkNativeAdView.setPadding(margin, 400, margin, margin);
        showTemplateAd(activity,adContainer);

    }

    /**
     * Converts dp to pixels, rounding half up for positive values: 1 dp at density 2.75 gives
     * (int)(2.75 + 0.5) = 3, and 30 dp at density 2.0 gives (int)(60.5) = 60.
     */
    public int dip2px(Activity activity,float dpValue) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Shows the loader's cached ad if there is one. It attaches the shared ad view to adContainer
     * when the view has no parent, destroys the previous ad, wires the listeners, renders, adds
     * the close button and calls prepare. It returns with no action when no loader exists yet.
     */
    public void showTemplateAd(final Activity activity,final ViewGroup adContainer) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        if (atNatives == null) {
            return;
        }

        // getNativeAd hands over the loader's cached ad; null means nothing is loaded yet.
        NativeAd nativeAd = atNatives.getNativeAd();
        if (nativeAd != null) {
            if (anyThinkNativeAdView != null) {
                // Clearing first drops the previous ad's content and the shared close button, so
                // mCloseView can be added again below without already having a parent.
                anyThinkNativeAdView.removeAllViews();
                if (anyThinkNativeAdView.getParent() == null) {
                    // Full width and 420 dp tall, anchored bottom centre; at density 3.0 the
                    // height is 1260 pixels.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.round(420 * activity.getResources().getDisplayMetrics().density));
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;   //居中
                    // Inserted at index 1, so adContainer must already hold at least one child, or
                    // ViewGroup throws IndexOutOfBoundsException.
                    adContainer.addView(anyThinkNativeAdView, 1, layoutParams);
                }
            }

            if (mNativeAd != null) {
                // The previous ad is released before the reference moves to the new one.
                mNativeAd.destory();
            }

            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {


                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                }
            });

            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    // Detaches the dismissed view from whatever parent holds it, so the next
                    // showTemplateAd sees getParent() == null and re-adds it.
                    if (view.getParent() != null) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        parent.removeView(view);
                    }
                    // Clearing the flag before reloading sends the next ShowTemplateAd through
                    // initTemplateAd until the new load callback sets it again.
                    isReady=false;
                    reloadTemplateAd(activity);
                }
            });
            mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                @Override
                public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {

                }
            });

            try {
                mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
            } catch (Exception e) {
            }

            // Added after rendering so it is the last child and is drawn above the rendered
            // content.
            anyThinkNativeAdView.addView(mCloseView);
            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            mNativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);
        } else {
            // no cached ad: request a new one and show an interstitial instead
            reloadTemplateAd(activity);
            PolyProxy.showInterstitialAd("");

            Log.d(TAG, "showNativeAd: this placement no cache!");
        }
            }
        });

    }
    /**
     * Differs from showTemplateAd only by the isReady check: ready means show the cached ad, and
     * otherwise do a full initTemplateAd, which also tries to show.
     */
    public void ShowTemplateAd(final Activity activity, final ViewGroup adContainer) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isReady) {
                    showTemplateAd(activity,adContainer);
                    Log.d(TAG, "run: 1");
                }else{
                    initTemplateAd(activity,adContainer);
                    Log.d(TAG, "run: 2");
                }


            }
        });

    }
    /**
     * Does nothing unless isReady. When it is set, this detaches the shared ad view, requests the
     * next ad and clears the flag, so a following ShowTemplateAd goes through initTemplateAd.
     */
    public void closeTemplateAd(final Activity activity,final ViewGroup adContainer) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isReady) {
                    // Removes the view from this container only; mNativeAd is not destroyed here
                    // and is replaced on the next successful show.
                    adContainer.removeView(anyThinkNativeAdView);
                    reloadTemplateAd(activity);
                    isReady=false;
                }


            }
        });

    }
    //插屏广告
    ATInterstitial mInterstitialAd;
    /**
     * Second interstitial slot with its own load cycle, built by initFull and shown through
     * fullRewardAd; it uses the same placement ID as mInterstitialAd.
     */
    ATInterstitial fullmInterstitialAd;
    /**
     * Posts showInterstitialAds to the UI thread.
     */
    public void showInterstitialAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInterstitialAds(activity);
            }
        });

    }
    /**
     * Each call creates a new interstitial object, replacing the previous reference, sets the
     * click-confirm extra and the listeners, then starts loading. Closing the ad calls this method
     * again, so a fresh ad is loading for the next show.
     */
    public void initmInterstitialAd(Activity activity) {
        mInterstitialAd = new ATInterstitial(activity, "b642d58d363c60");
        Map<String, Object> settings = new HashMap<>();
        // Turns on the click confirmation setting through local extras before the load.
        settings.put("ad_click_confirm_status", true);
        mInterstitialAd.setLocalExtra(settings);
        mInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                Log.i(TAG, "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + b);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                // GDT download ads: show the app info confirm dialog, confirm directly if it can't be shown
                if (networkConfirmInfo instanceof GDTDownloadFirmInfo) {
                    try {
                        new DownloadApkConfirmDialogWebView(context,
                                ((GDTDownloadFirmInfo) networkConfirmInfo).appInfoUrl,
                                ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack).show();
                        Log.i(TAG, "nonDownloadConfirm open confirm dialog");
                    } catch (Throwable t) {
                        if (((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack != null) {
                            ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack.onConfirm();
                        }
                    }

                }

            }

            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d(TAG, "onInterstitialAdLoadFail: "+adError.getCode()+adError.getDesc());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                PolyProxy.callbackUnity("onInterstitialAdShow","","");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Reloads before notifying the game layer, so a new ad is already loading when the
                // close callback arrives there.
                initmInterstitialAd(activity);

                PolyProxy.callbackUnity("onInterstitialAdClose","","");

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }
        });

        mInterstitialAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {

            }
        });

        //加载广告
        mInterstitialAd.load();
    }

    /**
     * Shows only when the current ad is ready. When it is missing or not ready, this call starts a
     * new load and shows nothing, so the caller must try again later; a not-ready slot that is
     * still loading is also replaced by a new loader.
     */
    public void showInterstitialAds(Activity activity) {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isAdReady()) {
                mInterstitialAd.show(activity);
            } else {
                initmInterstitialAd(activity);

            }
        }else{
            initmInterstitialAd(activity);

        }
    }
    /**
     * Posts showfullmInterstitialAd to the UI thread for the second interstitial slot.
     */
    public void fullRewardAd(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showfullmInterstitialAd(activity);
            }
        });

    }
    /**
     * Same setup as initmInterstitialAd but for fullmInterstitialAd: the show callback is empty
     * and closing sends nothing to the game layer, only reloads.
     */
    public void initFull(Activity activity) {
        fullmInterstitialAd = new ATInterstitial(activity, "b642d58d363c60");
        Map<String, Object> settings = new HashMap<>();
        settings.put("ad_click_confirm_status", true);
        fullmInterstitialAd.setLocalExtra(settings);
        fullmInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                Log.i(TAG, "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + b);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                // GDT download ads: show the app info confirm dialog, confirm directly if it can't be shown
                if (networkConfirmInfo instanceof GDTDownloadFirmInfo) {
                    try {
                        new DownloadApkConfirmDialogWebView(context,
                                ((GDTDownloadFirmInfo) networkConfirmInfo).appInfoUrl,
                                ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack).show();
                        Log.i(TAG, "nonDownloadConfirm open confirm dialog");
                    } catch (Throwable t) {
                        if (((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack != null) {
                            ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack.onConfirm();
                        }
                    }

                }

            }

            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d(TAG, "onInterstitialAdLoadFail: "+adError.getCode()+adError.getDesc());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Rebuilds and reloads the slot so the next fullRewardAd can find an ad.
                initFull(activity) ;

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }
        });

        fullmInterstitialAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {

            }
        });

        //加载广告
        fullmInterstitialAd.load();
    }

    /**
     * Same show-or-load rule as showInterstitialAds, applied to fullmInterstitialAd.
     */
    public void showfullmInterstitialAd(Activity activity) {
        if (fullmInterstitialAd != null) {
            if (fullmInterstitialAd.isAdReady()) {
                fullmInterstitialAd.show(activity);

            } else {
                initFull(activity);

            }
        }else{
            initFull(activity);

        }
    }

    //激励视频广告
    ATRewardVideoAd mRewardVideoAd;
    /**
     * onReward sets this during playback and the close handler reads it. It is cleared after the
     * reward is sent and on load or playback failure, so a reward from one showing is not sent
     * again after a later one.
     */
    private boolean hasReward = false;
    /**
     * On the UI thread it shows the video if ready, shows a loading toast if a load is running,
     * and otherwise starts a new load without showing.
     */
    public void showRewardAd(Activity activity,String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd != null) {
                    // checkAdStatus reports both readiness and loading, which keeps a second load
                    // from starting while one is running.
                    ATAdStatusInfo atAdStatusInfo = mRewardVideoAd.checkAdStatus();
                    if (atAdStatusInfo.isReady()) {
                        //激励视频广告准备就绪
                        mRewardVideoAd.show(activity);
                    }else{
                        //判断广告是否正在加载，如果没有则加载广告
                        boolean isLoading = atAdStatusInfo.isLoading();
                        if (isLoading){
                            Toast.makeText(activity, "广告加载中...", Toast.LENGTH_SHORT).show();
                        }else{
                            loadRewardAd(activity,id);
                        }
                    }
                } else {
                    loadRewardAd(activity,id);
                }
            }
        });

    }

    /**
     * Replaces the video object, sets the click-confirm extra and the listeners, and loads. After
     * a close the same object reloads itself, so this method runs again only when there is no
     * object or it is neither ready nor loading.
     */
    public void loadRewardAd(Activity activity, String id) {

        mRewardVideoAd = new ATRewardVideoAd(activity, "b642d58d44510e");
        Map<String, Object> settings = new HashMap<>();
        settings.put("ad_click_confirm_status", true);
        mRewardVideoAd.setLocalExtra(settings);
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                Log.i(TAG, "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + b);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                // GDT download ads: show the app info confirm dialog, confirm directly if it can't be shown
                if (networkConfirmInfo instanceof GDTDownloadFirmInfo) {
                    try {
                        new DownloadApkConfirmDialogWebView(context,
                                ((GDTDownloadFirmInfo) networkConfirmInfo).appInfoUrl,
                                ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack).show();
                        Log.i(TAG, "nonDownloadConfirm open confirm dialog");
                    } catch (Throwable t) {
                        if (((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack != null) {
                            ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack.onConfirm();
                        }
                    }

                }

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Load failures reach the game layer as AdShowFail, the same name used for
                // playback failures.
                PolyProxy.callbackUnity("AdShowFail","","");
                // Drops any reward flag left from an earlier showing so a later close cannot send
                // it.
                hasReward = false;

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed error: " + adError.getFullErrorInfo());
                PolyProxy.callbackUnity("AdShowFail","","");

                hasReward = false;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // The reward is sent only on close and only if onReward fired. For example,
                // onReward sets the flag, the close sends "onReward" and clears it, and a video
                // closed before onReward sends nothing.
                if (hasReward) {
                    PolyProxy.callbackUnity("onReward","","");
                    hasReward = false;

                }
                // Reloads the same object right after closing so a new ad starts loading for the
                // next showRewardAd.
                mRewardVideoAd.load();
            }
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // Only records the reward; the game layer is told later, when the video closes.
                hasReward = true;
            }
        });

        mRewardVideoAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                // Only the download start is logged; the other download events are ignored.
                Log.i(TAG, "ATAdInfo:"+adInfo.toString()+"\nonDownloadStart: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes+"\nfileName:"+fileName+"\nappName:"+appName);
            }

            @Override
            public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {

            }
        });


        // Loading starts only after both listeners are set, so a failure of this load reaches
        // onRewardedVideoAdFailed.
        mRewardVideoAd.load();
    }
}
