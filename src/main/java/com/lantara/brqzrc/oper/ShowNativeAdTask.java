package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.Logger2;

/**
 * Holds the rectangle given to nativeAdShow; run() then calls destroyAds with no arguments and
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
            Logger2.log("nativeAdShow", "SDK");
            AdController.destroyAds();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
