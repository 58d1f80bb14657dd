package app.ads;

/** Told when a CounterText's value changes. */
public interface StarListener {
	void onStarChanged();
}
