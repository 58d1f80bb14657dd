package com.ads.popup;

import android.content.DialogInterface;

/**
 * The exit prompt's "Exit": closes the activity, which ends the game.
 */
final class ExitClickListener implements DialogInterface.OnClickListener {
    final AdsController controller;

    ExitClickListener(final AdsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        AdsController.adsAllowed = true;
        this.controller.activity.finish();
    }

}
