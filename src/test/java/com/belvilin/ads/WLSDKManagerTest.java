/*
 * Drives WLSDKManager under Robolectric the way the game would, then checks the views added to a
 * container and the messages sent toward Unity. Ad loads answer later on the main Looper, so each
 * test calls idle() after a request before it checks what the load produced. Messages to the game
 * are read back from the log under the tag Unity, and download answers under ATBannerView.
 * StandIn.failLoads makes later loads fail; tearDown clears it because the flag is static and
 * outlives the test.
 */
package com.belvilin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.StandIn;
import com.anythink.nativead.api.ATNativeAdView;
import com.belvilin.ads.gdt.DownloadApkConfirmDialogWebView;
import com.belvilin.ads.unity.PolyProxy;
import com.jxhy.flycrop.R;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job as the game starts it, through WLSDKManager; the game's messages are read from the log. */
@RunWith(RobolectricTestRunner.class)
public class WLSDKManagerTest {
    private WLSDKManager manager;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // One manager a process, as in the game: each test starts from a new one.
        Constructor<WLSDKManager> create = WLSDKManager.class.getDeclaredConstructor();
        create.setAccessible(true);
        // The static instance is replaced by reflection, so the field name sManager must match
        // WLSDKManager or setUp throws NoSuchFieldException.
        Field instance = WLSDKManager.class.getDeclaredField("sManager");
        instance.setAccessible(true);
        instance.set(null, create.newInstance());
        manager = WLSDKManager.instance();
        // setup() takes the activity through create, start and resume, so it can host the
        // container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The game's view is always child 0, so the ad wrappers the tests look for start at index
        // 1.
        container.addView(new View(activity)); // the game's own view
        activity.setContentView(container);
        // PolyProxy reads this static field, so the bridge test shows its ad on this activity.
        UnityPlayer.currentActivity = activity;
    }

    @After
    public void tearDown() {
        // Without this reset, a test that set the flag and then failed an assertion would leave
        // every later load failing.
        StandIn.failLoads = false;
    }

    private static void idle() {
        // Runs the tasks posted to the main Looper, including ones posted while it runs, so a load
        // answer and the show steps that follow from it all complete here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The methods that reached the game, in order. */
    private static List<String> game() {
        List<String> methods = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Keeps the text between the first '.' and the first '('. For
            // 'PolyProxy.onInterstitialAdShow(|)' that is onInterstitialAdShow.
            methods.add(item.msg.substring(item.msg.indexOf('.') + 1, item.msg.indexOf('(')));
        }
        return methods;
    }

    private ATBannerView banner(int wrapperIndex) {
        ViewGroup wrapper = (ViewGroup) container.getChildAt(wrapperIndex);
        // The tests expect each banner wrapper to hold view_ad_container, with the ATBannerView as
        // its first child.
        return (ATBannerView) ((ViewGroup) wrapper.findViewById(R.id.view_ad_container)).getChildAt(0);
    }

    @Test
    public void bannerShowsHidesShowsAgainAndReportsItsClose() {
        // The first call only starts the load; idle() lets the fill add the wrapper.
        manager.showBanner(activity, container, "");
        idle();
        // One wrapper now sits beside the game's view.
        assertEquals(2, container.getChildCount());
        ATBannerView banner = banner(1);
        // density 1: 75 px high, 320 px wide
        assertEquals(320, banner.getChildAt(0).getLayoutParams().width);

        // A second show while the banner is present must not add another wrapper.
        manager.showBanner(activity, container, "");
        assertEquals(2, container.getChildCount());

        // Hiding is expected to make the wrapper GONE and the banner INVISIBLE. Showing again
        // should restore both without a new load.
        manager.bannerInvisible(activity);
        assertEquals(View.GONE, container.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        manager.showBanner(activity, container, "");
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Child 1 of the banner is its close control. Its click should send ReCallBanner to the
        // game and nothing else.
        banner.getChildAt(1).performClick();
        assertEquals(Arrays.asList("ReCallBanner"), game());
    }

    @Test
    public void bannerLoadsAnewAfterAFailedLoad() {
        // The load started by this call reads the flag as true and fails, so after idle only the
        // game's view remains.
        StandIn.failLoads = true;
        manager.showBanner(activity, container, "");
        idle();
        assertEquals(1, container.getChildCount());
        // The flag must be cleared before the next call, because each load reads it when the load
        // starts, not when it answers.
        StandIn.failLoads = false;

        manager.showBanner(activity, container, "");
        idle();
        assertEquals(2, container.getChildCount());
        // Two children: the banner text and its close control.
        assertEquals(2, banner(1).getChildCount());
    }

    @Test
    public void templateAdFallsBackThenRendersAndClosesThroughItsCloseView() {
        // Closing before anything has been shown must not throw.
        manager.closeTemplateAd(activity, container);
        manager.ShowTemplateAd(activity, container);
        // No native ad has loaded yet, so nothing is added to the container.
        assertEquals(1, container.getChildCount());
        idle();
        // the fallback loaded the interstitial: the next call shows it
        manager.showInterstitialAd(activity);
        idle();
        assertEquals(Arrays.asList("onInterstitialAdShow", "onInterstitialAdClose"), game());

        // By now the native load has filled, so this call renders the ad view as child 1.
        manager.ShowTemplateAd(activity, container);
        ATNativeAdView adView = (ATNativeAdView) container.getChildAt(1);
        TextView title = adView.findViewById(R.id.native_ad_title);
        // The title is 'Ad ' plus the placement id the manager requested, the text
        // ATNative.makeAdRequest gives the ad.
        assertEquals("Ad b642d58e0cfea9", title.getText().toString());
        // The close view is expected as the last child of the ad view, on top of the rendered
        // layout.
        View close = adView.getChildAt(adView.getChildCount() - 1);
        assertTrue(close instanceof ImageView);

        // The click runs notifyAdDislikeClick and reaches the dislike listener, which should take
        // the ad view out of the container at once.
        close.performClick();
        assertEquals(1, container.getChildCount());
        idle();
        manager.ShowTemplateAd(activity, container);
        // After a fresh load, showing again should put the same ATNativeAdView object back rather
        // than a new one.
        assertSame(adView, container.getChildAt(1));

        manager.closeTemplateAd(activity, container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialLoadsFirstThenShowsAndReloads() {
        // The first call only loads, so nothing reaches the game.
        manager.showInterstitialAd(activity);
        idle();
        assertTrue(game().isEmpty());

        manager.showInterstitialAd(activity);
        idle();
        // Of the four show steps, only the show and the close should reach the game, not the video
        // start or end.
        assertEquals(Arrays.asList("onInterstitialAdShow", "onInterstitialAdClose"), game());
        // A reload started at the close has already filled by the end of idle.
        assertTrue(manager.mInterstitialAd.isAdReady());
    }

    @Test
    public void fullScreenInterstitialReloadsOnCloseWithoutMessage() {
        manager.fullRewardAd(activity);
        idle();
        // The instance that was shown is kept, because after its close a different ATInterstitial
        // object should hold the new load.
        Object shown = manager.fullmInterstitialAd;
        manager.fullRewardAd(activity);
        idle();
        assertNotSame(shown, manager.fullmInterstitialAd);
        assertTrue(manager.fullmInterstitialAd.isAdReady());
        // Unlike the plain interstitial, this one sends nothing to the game.
        assertTrue(game().isEmpty());
    }

    @Test
    public void rewardedToastsWhileLoadingAndRewardsOnceOnClose() {
        manager.showRewardAd(activity, "");
        // This second call comes while the first load is still pending, so it should only show the
        // loading toast.
        manager.showRewardAd(activity, "");
        assertEquals("广告加载中...", ShadowToast.getTextOfLatestToast());
        idle();

        manager.showRewardAd(activity, "");
        idle();
        // Exactly one onReward is expected once the ready ad plays through.
        assertEquals(Arrays.asList("onReward"), game());
    }

    @Test
    public void rewardedFailedLoadSendsAdShowFail() {
        StandIn.failLoads = true;
        manager.showRewardAd(activity, "");
        idle();
        // A failed load should tell the game AdShowFail and nothing more.
        assertEquals(Arrays.asList("AdShowFail"), game());
    }

    @Test
    public void bridgeShowsTheInterstitialOnUnitysActivity() {
        // The same load-then-show pair as the manager tests, made through the static bridge, which
        // uses UnityPlayer.currentActivity.
        PolyProxy.showInterstitialAd("");
        idle();
        PolyProxy.showInterstitialAd("");
        idle();
        assertEquals(Arrays.asList("onInterstitialAdShow", "onInterstitialAdClose"), game());
        // The full line names the receiving object, the method and a payload of only '|', which is
        // what callbackUnity makes of two empty arguments.
        assertEquals("PolyProxy.onInterstitialAdShow(|)", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    private DownloadApkConfirmDialogWebView clickBanner() {
        // Child 0 is the banner body. Its click goes through onDownloadConfirm, which should open
        // this dialog.
        banner(1).getChildAt(0).performClick();
        DownloadApkConfirmDialogWebView dialog = (DownloadApkConfirmDialogWebView) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.download_confirm_web);
        // The URL is the page ATBannerView.click builds from 'Ad app ' plus the banner's placement
        // id.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("data:text/html,<h3>Ad app b642d58d3cf673"));
        return dialog;
    }

    private static List<String> downloadAnswers() {
        List<String> answers = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ATBannerView")) {
            // Keeps the text before ':', so a line such as 'download cancelled: Ad app …' becomes
            // 'download cancelled'.
            answers.add(item.msg.substring(0, item.msg.indexOf(':')));
        }
        return answers;
    }

    @Test
    public void bannerClickAsksToConfirmTheDownload() {
        manager.showBanner(activity, container, "");
        idle();

        DownloadApkConfirmDialogWebView dialog = clickBanner();
        dialog.findViewById(R.id.download_confirm_ok).performClick();
        // Confirm dismisses the dialog and logs one answer.
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("download confirmed"), downloadAnswers());

        dialog = clickBanner();
        dialog.findViewById(R.id.download_confirm_cancel).performClick();
        // Dialog.cancel delivers the cancel listener through a Handler message, so onCancel and
        // its log line only appear after idle.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("download confirmed", "download cancelled"), downloadAnswers());
    }
}
