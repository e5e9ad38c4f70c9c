/* Stand-in for Unity's player, which no registry serves: the game that would receive the messages is not here. */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** The game's activity; the game sets it. */
    public static Activity currentActivity;

    /** Logs the message that would reach the game object. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
