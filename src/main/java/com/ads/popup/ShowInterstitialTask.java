package com.ads.popup;

/**
 * Calls show() only when interstitialAd.isLoaded() is true, then stores "key2" so the next showPopup
 * skips a turn. An ad that exists but is not ready is left alone.
 */
final class ShowInterstitialTask implements Runnable {
    final AdsController controller;

    ShowInterstitialTask(final AdsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this.controller.interstitialAd != null && this.controller.interstitialAd.isLoaded()) {
            this.controller.interstitialAd.show();
            this.controller.popupShown = false;
            AdsController.popupHelper.putString("key_showpopup", "key2");
        } else if (this.controller.interstitialAd == null) {
            this.controller.loadInterstitial();
        }
    }

}
