/*
 * Runs on the UI thread for FOnetActivity.showBannerAd: shows the SDK banner and then hides the
 * native ad.
 */
package com.privozo.game;

import com.lantara.brqzrc.oper.SDK;

class ShowBannerTask implements Runnable {
    final FOnetActivity activity;

    ShowBannerTask(FOnetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SDK.showBanner(activity);
        SDK.nativeAdHide();
    }
}
