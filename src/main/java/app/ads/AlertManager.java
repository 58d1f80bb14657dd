package app.ads;

import com.lantara.brqzrc.oper.GameApplication;

/**
 * The enter alert: a splash ad picked once the ads start and offered, once, when the user
 * cancels a self exit dialog and stays in the game.
 */
final class AlertManager {
	private static SplashInfo enterAd = null;

	static void createEnterAlert() {
		enterAd = GameApplication.getInstance().currentSplash();
	}

	static void onCancel() {
		if (enterAd != null && AdController.currentActivity != null) {
			SharedAdState.splashAd = enterAd;
			enterAd = null;
			AdController.showSplash(AdController.currentActivity);
		}
	}
}
