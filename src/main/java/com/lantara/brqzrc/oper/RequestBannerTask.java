package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.BannerPosition;
import app.ads.AdLog;

import android.app.Activity;

/**
 * Carries the activity and banner position from adRequestBanner onto the UI thread; any exception is
 * swallowed.
 */
final class RequestBannerTask
implements Runnable {
    final Activity activity;
    final BannerPosition position;

    RequestBannerTask(Activity activity, BannerPosition position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("adRequestBanner", "SDK");
            AdController.showBanner(this.activity, this.position);
        } catch (Exception exception) {
        }
    }
}
