package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.BannerListener;
import app.ads.Logger2;

import android.app.Activity;

/**
 * Carries the activity and listener from adRequestBanner onto the UI thread; any exception is
 * swallowed.
 */
final class RequestBannerTask
implements Runnable {
    final Activity activity;
    final BannerListener listener;

    RequestBannerTask(Activity activity, BannerListener bannerListener) {
        this.activity = activity;
        this.listener = bannerListener;
    }

    @Override
    public final void run() {
        try {
            Logger2.log("adRequestBanner", "SDK");
            AdController.showBanner(this.activity, this.listener);
        } catch (Exception exception) {
        }
    }
}
