package app.ads;

import org.json.JSONObject;

/**
 * Reads a push item file into a NotificationData (null for bad text).
 */
public class PushParser {

	private final String text;
	private NotificationData result;

	public PushParser(String text) {
		this.text = text;
	}

	public void parse() {
		try {
			result = ConfigParser.fill(new JSONObject(text), new NotificationData());
		} catch (Exception e) {
			result = null;
		}
	}

	public NotificationData getResult() {
		return result;
	}
}
