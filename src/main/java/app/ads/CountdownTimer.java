package app.ads;

/**
 * The memory game's clock: TOTAL seconds counting down while started; warns on every update in
 * its last WARN seconds and times out at 0.
 */
public class CountdownTimer {
	public static final float TOTAL = 40;
	public static final float WARN = 10;
	private static CountdownTimer instance;
	private float time = TOTAL;
	private boolean started;
	private TimerListener listener;

	public static CountdownTimer getInstance() {
		if (instance == null) {
			instance = new CountdownTimer();
		}
		return instance;
	}

	public void reset() {
		time = TOTAL;
		started = false;
	}

	public void setListener(TimerListener listener) {
		this.listener = listener;
	}

	/** Starts a new round from TOTAL seconds. */
	public void start() {
		time = TOTAL;
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void update(float delta) {
		if (!started) {
			return;
		}
		time = Math.max(0, time - delta);
		if (isWarning() && listener != null) {
			listener.onWarning();
		}
		if (time == 0) {
			started = false;
			if (listener != null) {
				listener.onTimeout();
			}
		}
	}

	public float getTime() {
		return time;
	}

	public boolean isWarning() {
		return time <= WARN;
	}
}
