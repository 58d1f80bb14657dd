package app.ads;

/**
 * Reaches the running game (screens) and the platform it runs on (fruit) from the screens.
 */
public final class Navigation {
	public static BaseGame screens;
	public static PlatformBridge fruit;
}
