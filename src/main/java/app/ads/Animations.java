package app.ads;

/** Holds the animations loaded at start. */
public class Animations {
	public static AnimationLoader loader;
}
