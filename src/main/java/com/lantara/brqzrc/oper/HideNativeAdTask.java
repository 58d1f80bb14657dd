package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

final class HideNativeAdTask implements Runnable {
    HideNativeAdTask() {
    }

    /**
     * Posted by nativeAdHide; hideNativeAd failures are printed rather than dropped.
     */
    @Override
    public final void run() {
        try {
            AdLog.log("nativeAdHide", "SDK");
            AdController.hideNativeAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
