package app.ads;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Retries the ad start on the current activity's UI thread until StartAdTask finds the network
 * up and cancels the timer.
 */
final class AdStartTimer extends TimerTask {
	final Timer timer = new Timer(true);

	@Override
	public final void run() {
		if (AdController.currentActivity != null) {
			AdController.currentActivity.runOnUiThread(new StartAdTask(this));
		}
	}
}
