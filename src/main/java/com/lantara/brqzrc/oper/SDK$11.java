package com.lantara.brqzrc.oper;

import app.ads.AdController;
import app.ads.AdLog;

final class SDK$11 implements Runnable {
    SDK$11() {
    }

    /**
     * Posted by showBanner; a failure in revealBanner is dropped silently.
     */
    @Override
    public final void run() {
        try {
            AdLog.log("showBanner", "SDK");
            AdController.revealBanner();
        } catch (Exception e) {
        }
    }
}
