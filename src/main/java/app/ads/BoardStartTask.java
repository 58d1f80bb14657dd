/*
 * Runnable that sets the screen's boardReady flag when run, so taps start counting.
 */
package app.ads;

final class BoardStartTask implements Runnable {
    final LinkupScreen screen;

    BoardStartTask(LinkupScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.boardReady = true;
    }
}
