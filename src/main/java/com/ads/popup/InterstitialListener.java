/*
 * Ad callbacks for one controller. adsAllowed is false while the ad is open or has sent the user
 * out of the app, and true again after a failed load or a close. Closing also clears popupShown,
 * opens the exit dialog when an exit was pending, and requests the next ad.
 */
package com.ads.popup;

final class InterstitialListener extends com.google.android.gms.ads.AdListener {
    final AdsController controller;

    InterstitialListener(final AdsController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onAdOpened() {
        AdsController.adsAllowed = false;
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
        AdsController.adsAllowed = true;
    }

    @Override
    public void onAdLeftApplication() {
        AdsController.adsAllowed = false;
    }

    @Override
    public void onAdClosed() {
        AdsController.adsAllowed = true;
        this.controller.popupShown = false;
        if (this.controller.exitPending) {
            this.controller.showExitDialog(this.controller.activity);
            // Cleared after the dialog opens, so one exit gives one dialog.
            this.controller.exitPending = false;
        }
        this.controller.loadInterstitial();
    }

    @Override
    public void onAdLoaded() {
    }

}
