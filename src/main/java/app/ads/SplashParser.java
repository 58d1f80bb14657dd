package app.ads;

import org.json.JSONObject;

/**
 * Reads a splash item file into a SplashInfo (null for bad text).
 */
public class SplashParser {

	private final String text;
	private SplashInfo result;

	public SplashParser(String text) {
		this.text = text;
	}

	public void parse() {
		try {
			result = ConfigParser.fill(new JSONObject(text), new SplashInfo());
		} catch (Exception e) {
			result = null;
		}
	}

	public SplashInfo getResult() {
		return result;
	}
}
