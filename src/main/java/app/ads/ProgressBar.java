package app.ads;

/**
 * The bar's model. Shown, it is a timer: remain counts down from total while started, warns once
 * under WARN_TIME seconds and times out at 0. Hidden, it counts current pairs out of total.
 */
public class ProgressBar {
	public static final float WARN_TIME = 10;
	private float total;
	private float remain;
	private int current;
	private boolean started;
	private boolean shown;
	private boolean warned;
	private boolean finished;
	private TimerListener listener;

	public void update(float delta) {
		if (!started || !shown || finished) {
			return;
		}
		remain -= delta;
		if (remain < WARN_TIME && !warned) {
			warned = true;
			if (listener != null) {
				listener.onWarning();
			}
		}
		if (remain <= 0) {
			remain = 0;
			finished = true;
			if (listener != null) {
				listener.onTimeout();
			}
		}
	}

	/** The part of the bar to fill, 0..1. */
	public float fraction() {
		if (total <= 0) {
			return 0;
		}
		return Math.min(1, (shown ? remain : current) / total);
	}

	public void setListener(TimerListener listener) {
		this.listener = listener;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void show() {
		shown = true;
	}

	public void hide() {
		shown = false;
	}

	public boolean isShown() {
		return shown;
	}

	/** Clears the warning and the time-out; the time stays. */
	public void reset() {
		warned = false;
		finished = false;
	}

	public boolean isFinished() {
		return finished;
	}

	/** Adds one second. */
	public void tick() {
		remain++;
		finished = false;
		if (remain >= WARN_TIME) {
			warned = false;
		}
	}

	public void setTotal(int total) {
		this.total = total;
		this.remain = total;
	}

	public void setProgress(int remain) {
		this.remain = remain;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getSumProgress() {
		return (int) total;
	}

	public int getCurrentProgress() {
		return shown ? (int) remain : current;
	}
}
