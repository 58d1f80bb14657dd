/*
 * Runnable that logs "hideBanner" and calls AdController.hideBannerView, silently discarding any
 * exception.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

final class HideBannerTask implements Runnable {
    HideBannerTask() {
    }

    @Override
    public final void run() {
        try {
            AdLog.log("hideBanner", "SDK");
            AdController.hideBannerView();
        } catch (Exception e) {
        }
    }
}
