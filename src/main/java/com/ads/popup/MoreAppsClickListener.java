/*
 * Handles the exit dialog's More button: it allows ads again and opens the more-apps page through
 * the UI-thread path.
 */
package com.ads.popup;

import android.content.DialogInterface;

final class MoreAppsClickListener implements DialogInterface.OnClickListener {
    final AdsController controller;

    MoreAppsClickListener(final AdsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        AdsController.adsAllowed = true;
        this.controller.openMoreAppsAsync();
    }

}
