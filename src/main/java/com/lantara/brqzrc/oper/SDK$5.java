package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.app.Activity;

/**
 * The index is caller-chosen; SDK$6 makes the same call with the index fixed at -1.
 */
final class SDK$5 implements Runnable {
    final int adIndex;
    final Activity activity;

    SDK$5(int adIndex, Activity activity) {
        this.adIndex = adIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("showGameAd=" + this.adIndex, "SDK");
            AdController.showGameAd(this.activity, this.adIndex);
        } catch (Exception e) {
        }
    }
}
