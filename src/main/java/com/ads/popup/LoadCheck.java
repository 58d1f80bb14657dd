package com.ads.popup;

import android.app.Activity;

import app.ads.AdUtils;

/**
 * The popup settings load only when a network is connected.
 */
final class LoadCheck {

    static boolean canLoad(final Activity activity) {
        return AdUtils.hasConnectedNetwork(activity);
    }

}
