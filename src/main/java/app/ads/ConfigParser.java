package app.ads;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads config.json: the splash and push item lists, the games file address and the push limits.
 * Keys are the field names. Bad text gives empty lists.
 */
public class ConfigParser {

	private final String text;
	private final List splashItems = new ArrayList();
	private final List pushItems = new ArrayList();

	public ConfigParser(String text) {
		this.text = text;
	}

	public void parse() {
		try {
			JSONObject json = new JSONObject(text);
			AdConfig.moreAppsUrl = json.optString("moreAppsUrl", null);
			AdConfig.expireDate = json.optString("expireDate", null);
			PushConfig.endDate = json.optString("endDate", null);
			PushConfig.minInterval = json.optLong("minInterval", 0);
			readItems(json.optJSONArray("splash"), splashItems);
			readItems(json.optJSONArray("push"), pushItems);
		} catch (Exception e) {
			AdLog.log("bad config: " + e, "parser");
		}
	}

	private static void readItems(JSONArray array, List items) throws Exception {
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(fill(array.getJSONObject(i), new AdListEntry()));
		}
	}

	public List getSplashItems() {
		return splashItems;
	}

	public List getPushItems() {
		return pushItems;
	}

	/** Sets each public field of target that json has a key for; the rest keep their defaults. */
	static <T> T fill(JSONObject json, T target) throws Exception {
		for (Field field : target.getClass().getFields()) {
			String key = field.getName();
			if (Modifier.isStatic(field.getModifiers()) || !json.has(key) || json.isNull(key)) {
				continue;
			}
			Class type = field.getType();
			if (type == String[].class) {
				JSONArray array = json.getJSONArray(key);
				String[] values = new String[array.length()];
				for (int i = 0; i < values.length; i++) {
					values[i] = array.getString(i);
				}
				field.set(target, values);
			} else if (type == int.class) {
				field.setInt(target, json.getInt(key));
			} else if (type == boolean.class) {
				field.setBoolean(target, json.getBoolean(key));
			} else {
				field.set(target, json.getString(key));
			}
		}
		return target;
	}
}
