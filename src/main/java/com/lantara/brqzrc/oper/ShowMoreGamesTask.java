package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.Logger2;

import android.app.Activity;
import android.content.Context;

final class ShowMoreGamesTask implements Runnable {
    final Activity activity;

    ShowMoreGamesTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Logger2.log("showMoreGames", "SDK");
            // Every Activity is a Context, so this cast cannot fail.
            AdController.showPromoDialog((Context) this.activity);
        } catch (Exception e) {
        }
    }
}
