/*
 * Blocks AdController's current game ad, then cancels the dialog kept in the given holder.
 */
package app.ads;

final class CancelAdTask implements Runnable {

	final DialogHolder holder;
	
	CancelAdTask(DialogHolder holder) {
		this.holder = holder;
	}

	public final void run() {
		AdController.blockGameAd(AdController.currentGameAd);
		holder.dialog.cancel();
	}

}
