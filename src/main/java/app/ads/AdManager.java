package app.ads;

/**
 * Hooks around showing an ad; AdController.onResume reads what they leave.
 */
public final class AdManager {
	/** The user left through an ad, so the next resume shows no full-screen ad. */
	static boolean resumeAdOff = false;

	public static void onAdClicked() {
		resumeAdOff = true;
	}

	public static void onLoadStart() {
		AdConfig.adLoading = true;
	}

	/** A video is on screen, so coming back from it shows no resume ad. */
	public static void onShowVideo() {
		AdConfig.adShowing = true;
	}

	public static void onLoadEnd() {
		AdConfig.adLoading = false;
		AdConfig.adShowing = false;
	}
}
