package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.Logger2;

final class HideNativeAdTask implements Runnable {
    HideNativeAdTask() {
    }

    /**
     * Posted by nativeAdHide; reportAds failures are printed rather than dropped.
     */
    @Override
    public final void run() {
        try {
            Logger2.log("nativeAdHide", "SDK");
            AdController.reportAds();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
