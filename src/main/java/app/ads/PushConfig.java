package app.ads;

/**
 * Limits of the item pushes, read from config.json by ConfigParser.
 */
public final class PushConfig {
	public static String endDate; // yyMMdd, null or "" for none
	public static long minInterval; // ms
}
