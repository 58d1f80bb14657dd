package app.ads;

/**
 * One step of loading that a loading queue advances frame by frame.
 */
public interface LoadTask {
	/** Advances the loading; true once everything is loaded. */
	boolean update();

	/** Loaded part, 0 to 1. */
	float progress();
}
