/* Stand-in for the AnyThink ad SDK, which no registry serves: the load and play timing its stand-in ads share. */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class StandIn {
    /** Set only by a test's own call: every load started while it is true fails. */
    public static boolean failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    private boolean loading;
    private boolean ready;

    public StandIn(String placementId) {
        this.placementId = placementId;
    }

    /** Starts a load. It never answers inside the call: the answer is posted to the main Looper. */
    public void load(Runnable filled, Consumer<AdError> failed) {
        loading = true;
        ready = false;
        boolean fail = failLoads;
        MAIN.post(() -> {
            loading = false;
            if (fail) {
                failed.accept(new AdError("3001", "no fill",
                        "placement " + placementId + ": loads are set to fail (StandIn.failLoads)"));
            } else {
                ready = true;
                filled.run();
            }
        });
    }

    public ATAdStatusInfo status() {
        return new ATAdStatusInfo(loading, ready);
    }

    /** Takes the filled ad for one show, after which it is no longer ready; false if none was ready. */
    public boolean take() {
        boolean was = ready;
        ready = false;
        return was;
    }

    public ATAdInfo info() {
        return new ATAdInfo(placementId);
    }

    /** Plays the steps one after another on the main Looper. */
    public static void play(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }
}
