/*
 * Holds an activity and, when run, logs "showMoreGames" then opens the controller's promo dialog
 * on it; any exception from either call is swallowed.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.app.Activity;

final class ShowMoreGamesTask implements Runnable {
    final Activity activity;

    ShowMoreGamesTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("showMoreGames", "SDK");
            AdController.showPromoDialog(this.activity);
        } catch (Exception e) {
        }
    }
}
