package app.ads;

import java.util.TimerTask;

/**
 * Closes a SplashDialog2 when the timer fires (after the fade-out, or after the splash delay).
 */
class CloseTimerTask extends TimerTask {
	final SplashDialog2 dialog;

	CloseTimerTask(SplashDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.close();
	}
}
