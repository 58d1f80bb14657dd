package com.ads.popup;

/**
 * The duration is always 5 and is passed as init's delaySeconds.
 */
final class ShowMessageTask implements Runnable {
    private final String message;
    private final int    duration;

    ShowMessageTask(final String message) {
        this.message = message;
        this.duration = 5;
    }

    @Override
    public void run() {
        // Each run replaces any earlier AdsFacade instance.
        AdsFacade.instance = new AdsFacade();
        AdsFacade.instance.init(AdsFacade.activity2, this.message, this.duration);
    }

}
