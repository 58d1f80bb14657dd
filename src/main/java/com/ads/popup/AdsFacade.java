package com.ads.popup;

import android.app.Activity;

/**
 * Static entry points. setActivity must be called first. showMessage creates the instance that
 * openDeveloperPage, openRatePage2, showPopup2 and hidePopup all use.
 */
public final class AdsFacade extends AdsController {
    static AdsFacade instance;
    static Activity activity2;

    public static void setActivity(final Activity activity2) {
        AdsFacade.activity2 = activity2;
    }

    /**
     * appName becomes the app name passed to init, which also gets a fixed 5 second delay.
     */
    public static void showMessage(final String appName) {
        AdsFacade.activity2.runOnUiThread(new ShowMessageTask(appName));
    }

    public static void openDeveloperPage() {
        AdsFacade.instance.openMoreAppsAsync();
    }

    public static void openRatePage2() {
        AdsFacade.instance.openRatePage();
    }

    public static void showPopup2() {
        AdsFacade.activity2.runOnUiThread(new PopupShowTask());
    }

    public static void hidePopup() {
        AdsFacade.activity2.runOnUiThread(new PopupToggleTask());
    }

}
