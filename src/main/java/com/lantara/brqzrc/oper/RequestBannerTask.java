package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.BannerPosition;
import app.ads.AdLog;

import android.app.Activity;

/**
 * Carries the activity and listener from adRequestBanner onto the UI thread; any exception is
 * swallowed.
 */
final class RequestBannerTask
implements Runnable {
    final Activity activity;
    final BannerPosition listener;

    RequestBannerTask(Activity activity, BannerPosition bannerListener) {
        this.activity = activity;
        this.listener = bannerListener;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("adRequestBanner", "SDK");
            AdController.showBanner(this.activity, this.listener);
        } catch (Exception exception) {
        }
    }
}
