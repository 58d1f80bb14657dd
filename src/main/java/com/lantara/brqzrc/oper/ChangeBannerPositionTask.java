/*
 * Applies caller-supplied RelativeLayout parameters to the banner through
 * AdController.updateBannerLayout. SDK.setBannerPosition posts it to the UI thread, and any
 * exception is dropped without a log.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

import android.widget.RelativeLayout;

final class ChangeBannerPositionTask implements Runnable {
    final RelativeLayout.LayoutParams layoutParams;

    ChangeBannerPositionTask(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("changePosition", "SDK");
            AdController.updateBannerLayout(this.layoutParams);
        } catch (Exception e) {
        }
    }
}
