package app.ads;

/** Runs after a layout's "resume" group: updates the layout's state and tells its listener. */
public class ResumeDoneTask implements Runnable {
	private final XmlUiLayout layout;

	public ResumeDoneTask(XmlUiLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.markResumed();
		if (layout.listener != null) {
			layout.listener.onResume(layout);
		}
	}
}
