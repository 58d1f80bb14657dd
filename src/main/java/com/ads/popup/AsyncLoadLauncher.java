/*
 * Runnable that PermissionCheckTask posts to the UI thread. It starts PopupLoadTask with the
 * activity and the shared popupHelper, passing an empty argument array, so popupHelper must
 * already be set by init.
 */
package com.ads.popup;

import android.app.Activity;

final class AsyncLoadLauncher implements Runnable {
    final AdsController controller;
    private final Activity activity;

    AsyncLoadLauncher(final AdsController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        new PopupLoadTask(this.activity, AdsController.popupHelper).execute(new String[0]);
    }

}
