package app.ads;

/** Runs after a layout's "pause" group: updates the layout's state and tells its listener. */
public class PauseDoneTask implements Runnable {
	private final XmlUiLayout layout;

	public PauseDoneTask(XmlUiLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.markPaused();
		if (layout.listener != null) {
			layout.listener.onPause(layout);
		}
	}
}
