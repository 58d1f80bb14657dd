package app.ads;

import com.badlogic.gdx.utils.Array;

/**
 * Loads its tasks one after the other, a step per update, and tells the listener once when the
 * last one is done.
 */
public class LoadQueue {
	private final Array<LoadTask> tasks = new Array<LoadTask>();
	private LoadListener listener;
	private boolean done;

	/** Empties the queue and makes task the first one. */
	public void start(LoadTask task) {
		clear();
		enqueue(task);
	}

	public void enqueue(LoadTask task) {
		tasks.add(task);
		done = false;
	}

	public void setListener(LoadListener listener) {
		this.listener = listener;
	}

	public void update(float delta) {
		if (tasks.size > 0 && tasks.first().update()) {
			tasks.removeIndex(0);
		}
		if (tasks.size == 0 && !done) {
			done = true;
			if (listener != null) {
				listener.onLoaded(this);
			}
		}
	}

	public void clear() {
		tasks.clear();
		done = true;
	}
}
