package app.ads;

/**
 * State shared by the full-screen ad and the video listeners.
 */
public final class SharedAdState {
	/** The video now asked for was forced, so its completion gives the reward. */
	public static boolean forceVideo = false;
	/** When a full-screen ad was last shown (ms); -1 once a back press went through. */
	public static long lastShowTime = -1;
	/** Splash picked ahead of time; the next image layout uses it once. */
	public static SplashInfo splashAd = null;
}
