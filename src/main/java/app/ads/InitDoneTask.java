package app.ads;

/** Runs after a layout's "init" group: updates the layout's state and tells its listener. */
public class InitDoneTask implements Runnable {
	private final XmlUiLayout layout;

	public InitDoneTask(XmlUiLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		if (layout.listener != null) {
			layout.listener.onInit(layout);
		}
	}
}
