package app.ads;

/** Runs after a layout's "hide" group: updates the layout's state and tells its listener. */
public class HideDoneTask implements Runnable {
	private final XmlUiLayout layout;

	public HideDoneTask(XmlUiLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.hideNow();
		if (layout.listener != null) {
			layout.listener.onHide(layout);
		}
	}
}
