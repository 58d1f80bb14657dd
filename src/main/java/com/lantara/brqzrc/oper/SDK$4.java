package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.app.Activity;
import android.content.Context;

final class SDK$4 implements Runnable {
    final Activity activity;

    SDK$4(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("showMoreGames", "SDK");
            // Every Activity is a Context, so this cast cannot fail.
            AdController.showPromoDialog((Context) this.activity);
        } catch (Exception e) {
        }
    }
}
