/*
 * Holds an activity and, when run, logs then shows a game ad for it.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.app.Activity;

final class ShowGameAdTask implements Runnable {
    final Activity activity;

    ShowGameAdTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Logging happens before showing, so the line appears even when the ad call then throws.
        try {
            AdLog.log("showGameAd", "SDK");
            // -1 takes the place of ShowGameAdAtTask's caller-chosen index; exceptions are swallowed.
            AdController.showGameAd(this.activity, -1);
        } catch (Exception e) {
        }
    }
}
