package com.privozo.game;

import com.lantara.brqzrc.oper.SDK;

class FOnetActivity$3 implements Runnable {
    final FOnetActivity activity;

    FOnetActivity$3(FOnetActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Posted to the UI thread; showing the banner also hides the native ad.
        SDK.showBanner(activity);
        SDK.nativeAdHide();
    }
}
