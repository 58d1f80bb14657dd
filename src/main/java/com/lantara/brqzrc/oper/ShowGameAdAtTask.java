package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.app.Activity;

/**
 * The index is caller-chosen; ShowGameAdTask makes the same call with the index fixed at -1.
 */
final class ShowGameAdAtTask implements Runnable {
    final int adIndex;
    final Activity activity;

    ShowGameAdAtTask(int adIndex, Activity activity) {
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
