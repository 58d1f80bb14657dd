package app.ads;

/**
 * Where a SlideAnimation comes in from.
 */
public enum SlideDirection {
	DOWN
}
