/*
 * Runnable posted by SDK.showBannerWithType that logs the visible flag and passes it to
 * AdController.showBannerView, printing any exception instead of dropping it.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

final class SetBannerVisibleTask implements Runnable {
    final boolean visible;

    SetBannerVisibleTask(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void run() {
        try {
            AdLog.log("showBannerWithType:" + this.visible, "SDK");
            AdController.showBannerView(this.visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
