package com.ads.popup;

/**
 * The app name given to AdsController.init.
 */
final class PopupConfig {
    static String appName;
}
