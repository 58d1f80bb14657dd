package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

final class SDK$9 implements Runnable {
    SDK$9() {
    }

    /**
     * Posted by nativeAdHide; reportAds failures are printed rather than dropped.
     */
    @Override
    public final void run() {
        try {
            AdLog.log("nativeAdHide", "SDK");
            AdController.reportAds();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
