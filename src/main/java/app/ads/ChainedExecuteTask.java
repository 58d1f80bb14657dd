package app.ads;

/** Runs the next execute group once the first one has finished. */
public class ChainedExecuteTask implements Runnable {
	private final XmlUiLayout layout;
	private final String next;
	private final Callback nextCallback;

	public ChainedExecuteTask(XmlUiLayout layout, String next, Callback nextCallback) {
		this.layout = layout;
		this.next = next;
		this.nextCallback = nextCallback;
	}

	@Override
	public void run() {
		layout.execute(next, nextCallback);
	}
}
