/*
 * Runnable holding an activity and an exit listener; when run, it logs "exit" and hands both to
 * AdController.showExitDialog, discarding any exception.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.app.Activity;

import com.lantara.brqzrc.oper.ads.dialog.listener.OnExitListener;

final class ShowExitDialogTask implements Runnable {
    final Activity activity;
    final OnExitListener listener;

    ShowExitDialogTask(Activity activity, OnExitListener onExitListener) {
        this.activity = activity;
        this.listener = onExitListener;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("exit", "SDK");
            // Both fields reach showExitDialog unchanged, a null listener included.
            AdController.showExitDialog(this.activity, this.listener);
        } catch (Exception e) {
        }
    }
}
