/*
 * Runs openMoreApps on the UI thread for openMoreAppsAsync.
 */
package com.ads.popup;

final class ShowMoreTask implements Runnable {
    final AdsController controller;

    ShowMoreTask(final AdsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.openMoreApps();
    }

}
