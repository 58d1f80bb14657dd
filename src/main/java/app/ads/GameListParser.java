package app.ads;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the games file (a JSON array of AdItem) into a list; bad or empty text gives an empty
 * list.
 */
public class GameListParser {

	private final String text;
	private final List items = new ArrayList();

	public GameListParser(String text) {
		this.text = text;
	}

	public void parse() {
		items.clear();
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				items.add(ConfigParser.fill(array.getJSONObject(i), new AdItem()));
			}
		} catch (Exception e) {
			items.clear();
		}
	}

	public List getItems() {
		return items;
	}
}
