/*
 * Timer task that FullScreenAdDialog.onCreate schedules to close the dialog when its auto-close
 * delay ends.
 */
package app.ads;

final class AutoCloseTask extends CloseTimerTask {
	AutoCloseTask(FullScreenAdDialog dialog) {
		super(dialog);
	}
}
