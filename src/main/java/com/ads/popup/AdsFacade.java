package com.ads.popup;

import android.app.Activity;

/**
 * Static entry points. setActivity must be called first. start creates the instance that
 * openDeveloperPage, rateApp, showPopupAsync and confirmExit all use.
 */
public final class AdsFacade extends AdsController {
    static AdsFacade instance;
    static Activity hostActivity;

    public static void setActivity(final Activity hostActivity) {
        AdsFacade.hostActivity = hostActivity;
    }

    /**
     * appName becomes the app name passed to init, which also gets a fixed 5 second delay.
     */
    public static void start(final String appName) {
        AdsFacade.hostActivity.runOnUiThread(new StartTask(appName));
    }

    public static void openDeveloperPage() {
        AdsFacade.instance.openMoreAppsAsync();
    }

    public static void rateApp() {
        AdsFacade.instance.openRatePage();
    }

    public static void showPopupAsync() {
        AdsFacade.hostActivity.runOnUiThread(new PopupShowTask());
    }

    public static void confirmExit() {
        AdsFacade.hostActivity.runOnUiThread(new ConfirmExitTask());
    }

}
