/*
 * Runnable posted by SDK.showBanner that logs "showBanner" and calls AdController.revealBanner,
 * silently dropping any exception.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

final class ShowBannerTask implements Runnable {
    ShowBannerTask() {
    }

    @Override
    public final void run() {
        try {
            AdLog.log("showBanner", "SDK");
            AdController.revealBanner();
        } catch (Exception e) {
        }
    }
}
