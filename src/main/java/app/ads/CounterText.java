package app.ads;

import com.badlogic.gdx.utils.Array;

/** An int value shown by a CounterFont; listeners hear every change. */
public class CounterText {
	private int value;
	private final Array<StarListener> listeners = new Array<StarListener>();

	/** Text holding a number sets the start value; other text gives 0. */
	public CounterText(String text) {
		try {
			value = Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			value = 0;
		}
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).onStarChanged();
		}
	}

	public void addListener(StarListener listener) {
		listeners.add(listener);
	}
}
