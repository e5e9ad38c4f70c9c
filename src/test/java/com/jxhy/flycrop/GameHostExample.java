/*
 * Runs the whole ad layer once as a printed demo rather than a check. It builds a host activity
 * and view, then makes every request twice: the first round loads and the second shows what
 * loaded. It then taps the banner's download, confirms it and closes the banner. Finally it prints
 * the container's children, the template ad's texts, the messages sent toward the game and the
 * download log.
 */
package com.jxhy.flycrop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.StandIn;
import com.belvilin.ads.WLSDKManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the game's part (its activity, its view, its calls) and prints what reached the
 * game. Run it with: mvn -B test -Dtest=GameHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {
    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.addView(new TextView(activity)); // the game's own view
        activity.setContentView(container);
        UnityPlayer.currentActivity = activity;
        // The process-wide instance is used as it is; nothing resets it here, unlike
        // WLSDKManagerTest.setUp.
        WLSDKManager ads = WLSDKManager.instance();

        // First calls load; the second ones show what loaded.
        for (int round = 0; round < 2; round++) {
            ads.showBanner(activity, container, "");
            ads.ShowTemplateAd(activity, container);
            ads.showInterstitialAd(activity);
            ads.fullRewardAd(activity);
            ads.showRewardAd(activity, "");
            if (round == 1) {
                StandIn.failLoads = true; // the network stops filling: the rewarded reload after the close fails
            }
            // Idling inside the loop lets round 0's loads fill before round 1 asks to show them.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cleared because the flag is static and would otherwise stay set for whatever runs next.
        StandIn.failLoads = false;

        System.out.println("The container holds:");
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            System.out.println("  " + i + ": " + child.getClass().getSimpleName());
        }
        // findViewById searches the whole tree, so it finds the title inside the ATNativeAdView.
        // If the native ad never rendered it returns null, and the next line throws.
        TextView title = container.findViewById(R.id.native_ad_title);
        System.out.println("  template ad: " + title.getText() + " / "
                + ((TextView) container.findViewById(R.id.native_ad_desc)).getText());

        // The player taps the banner (a download ad), confirms, then closes the banner.
        ViewGroup banner = (ViewGroup) ((ViewGroup) container.findViewById(R.id.view_ad_container)).getChildAt(0);
        // Child 0 is the banner body and child 1 its close control, as ATBannerView adds them.
        banner.getChildAt(0).performClick();
        // The latest dialog is the download confirmation this click opened.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.download_confirm_web);
        System.out.println("Download dialog shows: " + shadowOf(page).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().findViewById(R.id.download_confirm_ok).performClick();
        // Closing should send ReCallBanner; bannerInvisible then hides the wrapper that is left.
        banner.getChildAt(1).performClick();
        ads.bannerInvisible(activity);

        System.out.println("What reached the game:");
        // The messages to the game, in the order they were sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ATBannerView")) {
            System.out.println("Download: " + item.msg);
        }
    }
}
