package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

/**
 * Holds the rectangle given to nativeAdShow; run() then calls showNativeAd with no arguments and
 * prints any exception.
 */
final class ShowNativeAdTask implements Runnable {
    final int left;
    final int top;
    final int width;
    final int height;

    ShowNativeAdTask(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("nativeAdShow", "SDK");
            AdController.showNativeAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
