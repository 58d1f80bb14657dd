/*
 * Runs showPopupOnExit on AdsFacade.instance, which must already be set.
 */
package com.ads.popup;

final class ConfirmExitTask implements Runnable {
    @Override
    public void run() {
        AdsFacade.instance.showPopupOnExit();
    }

}
