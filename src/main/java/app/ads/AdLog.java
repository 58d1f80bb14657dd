package app.ads;

import android.util.Log;

/**
 * SDK log, written only when the config map turns debug on.
 */
public final class AdLog {

	private static boolean debug = false;

	public static void enableDebug() {
		debug = true;
	}

	public static void log(String msg, String tag) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
