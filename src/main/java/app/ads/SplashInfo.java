package app.ads;

/**
 * A full-screen self ad (one item file of the resource zip).
 */
public class SplashInfo {
	public String packageName;
	public String countries;
	public String excludedCountries;
	public String imageUrl;
	public String clickUrl;
	public String title;
	public String name;
	public String imagePath;
	public String[] tags;
	public String[] relatedPackages;
	public int hits;
	public int delay; // seconds
}
