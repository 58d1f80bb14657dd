package app.ads;

/** Names of the app's own stores. */
public class AppInfo {
	public static String prefsName = "onet";
}
