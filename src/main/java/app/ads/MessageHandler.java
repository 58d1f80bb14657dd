/*
 * Runs on its Looper's thread and dispatches by msg.what to AdController: welcome animation, ad
 * refresh, click logging or banner network loading. Any other code is ignored.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 109:
				AdController.welcomeLayout.startAnimation(AdController.welcomeAnimation);
				break;
			case 120:
				AdController.refreshAd(); 
				break;
			case 121:
				AdController.logAdClick();
				break;
			case 119:
				AdController.loadBannerNetworks(AdController.currentActivity);
				break;
		}
	}

}
