package com.ads.popup;

/**
 * Needs AdsFacade.instance, which only StartTask sets.
 */
final class PopupShowTask implements Runnable {
    @Override
    public void run() {
        AdsFacade.instance.showPopup();
    }

}
