package app.ads;

/**
 * Told when a countdown nears its end and when it runs out.
 */
public interface TimerListener {
	void onWarning();

	void onTimeout();

	default void onTick() {
	}
}
