/*
 * Holds an activity and, when run, logs the call and hands that activity to the splash display.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.app.Activity;

final class ShowFullScreenTask implements Runnable {
    final Activity activity;

    ShowFullScreenTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posted by showFullScreen; exceptions from showSplash are dropped without logging.
     */
    @Override
    public final void run() {
        try {
            // The log line comes first, so it is written even when showSplash then throws.
            AdLog.log("showFullScreen", "SDK");
            AdController.showSplash(activity);
        } catch (Exception e) {
        }
    }
}
