package app.ads;

/**
 * Collects lines and writes them to the SDK log on flush().
 */
public final class AdLogBuffer {

	private static final StringBuilder buffer = new StringBuilder();

	public static synchronized void log(String msg) {
		buffer.append(msg).append('\n');
	}

	public static synchronized void flush() {
		if (buffer.length() > 0) {
			AdLog.log(buffer.toString(), "Logger");
			buffer.setLength(0);
		}
	}
}
