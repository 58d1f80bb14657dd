package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored state of the SDK: resource zip version and files, push and notification times.
 */
public final class AppConfig {

	private final SharedPreferences prefs;

	public AppConfig(Context context) {
		prefs = context.getSharedPreferences("gamoper_config", Context.MODE_PRIVATE);
	}

	public String getZipVersion() {
		return prefs.getString("zipVersion", "0.0");
	}

	public void setZipVersion(String version) {
		if (version == null) {
			prefs.edit().remove("zipVersion").commit();
		} else {
			prefs.edit().putString("zipVersion", version).commit();
		}
	}

	/** Comma list of the unpacked file names, or null. */
	public String getZipFiles() {
		return prefs.getString("zipFiles", null);
	}

	public void setZipFiles(String files) {
		prefs.edit().putString("zipFiles", files).commit();
	}

	/** Time of the last item push; the first call stores the current time as the start. */
	public long getLastPushTime() {
		if (!prefs.contains("lastShowTime")) {
			setLastShowTime(System.currentTimeMillis());
		}
		return getLastShowTime();
	}

	public long getLastNotifyTime() {
		return prefs.getLong("lastNotifyTime", -1);
	}

	public void initLastNotifyTime() {
		prefs.edit().putLong("lastNotifyTime", System.currentTimeMillis()).commit();
	}

	public long getLastShowTime() {
		return prefs.getLong("lastShowTime", 0);
	}

	public void setLastShowTime(long time) {
		prefs.edit().putLong("lastShowTime", time).commit();
	}

	public void setLastShowDate(String date) {
		prefs.edit().putString("lastShowDate", date).commit();
	}
}
