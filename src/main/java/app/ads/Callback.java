package app.ads;

/** Runs when a layout's action group (execute, show, hide) has finished. */
public abstract class Callback implements Runnable {
	@Override
	public abstract void run();
}
