package app.ads;

/**
 * An entry of the splash or push list of config.json: the item file and its weight.
 */
public class AdListEntry {
	public String jsonFile;
	public String packageName;
	public String countries;
	public String excludedCountries;
	public String[] tags;
	public int weight;
	public int originalWeight;
	public int hits;
	public boolean filtered;
}
