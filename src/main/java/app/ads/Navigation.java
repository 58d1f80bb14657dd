package app.ads;

/**
 * Reaches the running game and the platform it runs on from the screens.
 */
public final class Navigation {
	public static BaseGame game;
	public static PlatformBridge platform;
}
