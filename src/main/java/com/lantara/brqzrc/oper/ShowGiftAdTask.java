/*
 * Runnable posted by SDK.showGiftAd; it calls showGiftAd and then logs, with no catch, so a throw
 * skips the log.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.app.Activity;

final class ShowGiftAdTask
implements Runnable {
    final Activity activity;

    ShowGiftAdTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdController.showGiftAd(this.activity);
        AdLog.log("showGiftAd:", "SDK");
    }
}
