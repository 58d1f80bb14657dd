/*
 * Posted to the UI thread by init. Only when READ_PHONE_STATE is granted does it load an
 * interstitial, and it also posts AsyncLoadLauncher when LoadCheck.canLoad allows it. Without the
 * permission nothing loads here.
 */
package com.ads.popup;

import android.app.Activity;

final class PermissionCheckTask implements Runnable {
    final AdsController controller;

    PermissionCheckTask(final AdsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this.controller.hasPermission("android.permission.READ_PHONE_STATE")) {
            final Activity activity = this.controller.activity;
            if (LoadCheck.canLoad(activity)) {
                activity.runOnUiThread(new AsyncLoadLauncher(this.controller, activity));
            }
            this.controller.loadInterstitial();
        }
    }

}
