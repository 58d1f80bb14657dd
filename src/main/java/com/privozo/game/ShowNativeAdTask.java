/*
 * Runs on the UI thread for FOnetActivity.showNativeAd. It hides the banner unless the SDK reports
 * that native ads may show alongside it, then shows the native ad in the given rectangle.
 */
package com.privozo.game;

import com.lantara.brqzrc.oper.SDK;

class ShowNativeAdTask implements Runnable {
    final FOnetActivity activity;
    final float x;
    final float y;
    final float width;
    final float height;

    ShowNativeAdTask(FOnetActivity activity, float x, float y, float width, float height) {
        this.activity = activity;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (!SDK.getNativeWithBanner()) {
            SDK.hideBanner(activity);
        }
        // The int casts truncate toward zero, so x=12.9 becomes 12.
        SDK.nativeAdShow((int) this.x, (int) this.y, (int) this.width, (int) this.height);
    }
}
