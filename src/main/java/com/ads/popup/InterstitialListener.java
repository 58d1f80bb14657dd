package com.ads.popup;

/**
 * Mirrors ad events into the shared adsAllowed flag.
 */
final class InterstitialListener extends com.google.android.gms.ads.a_2 {
    final AdsController controller;

    InterstitialListener(final AdsController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void a() {
        AdsController.adsAllowed = false;
    }

    @Override
    public void a(final int errorCode) {
        AdsController.adsAllowed = true;
    }

    @Override
    public void b() {
        AdsController.adsAllowed = false;
    }

    /**
     * Clears the flags, shows the exit dialog that was held back if an exit was pending, then
     * loads a new ad for the next show.
     */
    @Override
    public void c() {
        AdsController.adsAllowed = true;
        this.controller.popupShown = false;
        if (this.controller.exitPending) {
            this.controller.showExitDialog(this.controller.activity);
            this.controller.exitPending = false;
        }
        this.controller.loadInterstitial();
    }

    @Override
    public void d() {
    }

}
