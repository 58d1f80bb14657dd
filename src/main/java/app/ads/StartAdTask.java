/*
 * When a network is connected, starts the ad system in order: config, banner networks, enter
 * splash, exit dialog, enter alert, then video networks. It then cancels the owner's timer.
 */
package app.ads;

final class StartAdTask implements  Runnable {

	final AdStartTimer owner;
	
	StartAdTask(AdStartTimer owner) {
		this.owner = owner;
	}
	
	 public final void run(){
		 if (AdUtils.hasConnectedNetwork(AdController.currentActivity)) {
			 AdLog.log("AD_START","Start Ad");
			 AdController.loadConfig();
			 AdController.loadBannerNetworks(AdController.currentActivity);
			 AdController.pickEnterSplash();
			 AdController.createExitDialog();
			 AlertManager.createEnterAlert();
			 AdController.initVideoNetworks(AdController.currentActivity);
			 // The timer is cancelled only after a successful start. When offline, the run only
			 // logs and leaves the timer running.
			 owner.timer.cancel();
		 } else {
			AdLog.log("NetWork is Not available","Start Ad");
		 }
	 }

}
