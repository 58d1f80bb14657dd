package app.ads;

/** Runs after a layout's "show" group: updates the layout's state and tells its listener. */
public class ShowDoneTask implements Runnable {
	private final XmlUiLayout layout;

	public ShowDoneTask(XmlUiLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.finishShow();
		if (layout.listener != null) {
			layout.listener.onShow(layout);
		}
	}
}
