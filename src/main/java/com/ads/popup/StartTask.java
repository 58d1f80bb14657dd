/*
 * Run as a task, it replaces AdsFacade.instance with a fresh facade, then initialises that facade
 * with AdsFacade.hostActivity and the given app name.
 */
package com.ads.popup;

/**
 * delaySeconds is always 5 and is passed to init.
 */
final class StartTask implements Runnable {
    private final String appName;
    private final int    delaySeconds;

    StartTask(final String appName) {
        this.appName = appName;
        this.delaySeconds = 5;
    }

    @Override
    public void run() {
        AdsFacade.instance = new AdsFacade();
        AdsFacade.instance.init(AdsFacade.hostActivity, this.appName, this.delaySeconds);
    }

}
