package app.ads;

import java.util.TimerTask;

/**
 * Closes a FullScreenAdDialog when the timer fires (after the fade-out, or after the splash delay).
 */
class CloseTimerTask extends TimerTask {
	final FullScreenAdDialog dialog;

	CloseTimerTask(FullScreenAdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.close();
	}
}
