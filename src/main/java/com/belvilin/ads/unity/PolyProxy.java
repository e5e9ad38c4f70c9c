/*
 * Static entry points between the Unity game and the ad layer: outgoing calls become one
 * UnitySendMessage string, and incoming requests go to WLSDKManager's single instance.
 */
package com.belvilin.ads.unity;

import com.belvilin.ads.WLSDKManager;
import com.unity3d.player.UnityPlayer;

/**
 * The bridge between the game and the ad layer: messages go to the game's receiving object, and
 * the game's requests run on its current activity.
 */
public class PolyProxy {
    /** The game object that receives every message from the ad layer. */
    public static final String GAME_OBJECT = "PolyProxy";

    /** Sends method to the game, with both arguments in the message, separated by '|'. */
    public static void callbackUnity(String method, String arg1, String arg2) {
        // String concatenation turns a null argument into the text null, and two empty arguments
        // give a payload of just '|'.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, arg1 + "|" + arg2);
    }

    /**
     * Shows (or first loads) the interstitial on Unity's current activity. The interstitial has one
     * placement, so the game's argument is not needed.
     */
    public static void showInterstitialAd(String arg) {
        // currentActivity is read at each call, so the ad shows on whichever activity Unity set
        // last.
        WLSDKManager.instance().showInterstitialAd(UnityPlayer.currentActivity);
    }
}
