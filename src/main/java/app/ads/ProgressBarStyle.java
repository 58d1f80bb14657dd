package app.ads;

/** Settings of a ProgressBarActor. */
public class ProgressBarStyle {
	int max = 100;

	public void setMax(int max) {
		this.max = max;
	}
}
