package com.ads.popup;

/**
 * Calls b() only when interstitialAd.a() is true, then stores "key2" so the next showPopup skips a
 * turn. An ad that exists but is not ready is left alone.
 */
final class PopupCheckTask implements Runnable {
    final AdsController controller;

    PopupCheckTask(final AdsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this.controller.interstitialAd != null && this.controller.interstitialAd.a()) {
            this.controller.interstitialAd.b();
            this.controller.popupShown = false;
            AdsController.popupHelper.putString("key_showpopup", "key2");
        } else if (this.controller.interstitialAd == null) {
            this.controller.loadInterstitial();
        }
    }

}
