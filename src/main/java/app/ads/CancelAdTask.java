package app.ads;

final class CancelAdTask implements Runnable {

	final DialogHolder dialog;
	
	CancelAdTask(DialogHolder dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		AdController.blockGameAd(AdController.currentGameAd);
		dialog.dialog.cancel();
	}

}
