/*
 * Handles the exit dialog's Cancel button: it sets adsAllowed back to true, makes sure an
 * interstitial exists so the next popup has one loading, then cancels and dismisses the dialog.
 */
package com.ads.popup;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final AdsController controller;

    CancelClickListener(final AdsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        AdsController.adsAllowed = true;
        if (this.controller.interstitialAd == null) {
            this.controller.loadInterstitial();
        }
        dialog.cancel();
        dialog.dismiss();
    }

}
