package com.privozo.game;

import com.lantara.brqzrc.oper.SDK;

class FOnetActivity$4 implements Runnable {
    final FOnetActivity activity;
    final float x;
    final float y;
    final float width;
    final float height;

    FOnetActivity$4(FOnetActivity mainActivity, float f, float f2, float f3, float f4) {
        this.activity = mainActivity;
        this.x = f;
        this.y = f2;
        this.width = f3;
        this.height = f4;
    }

    @Override
    public void run() {
        // The banner stays only when the SDK allows it next to the native ad.
        if (!SDK.getNativeWithBanner()) {
            SDK.hideBanner(activity);
        }
        // The casts drop the fraction, for example 10.7 becomes 10.
        SDK.nativeAdShow((int) this.x, (int) this.y, (int) this.width, (int) this.height);
    }
}
