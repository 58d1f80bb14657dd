package app.ads;

/**
 * An app of the games list (more games, banner, exit dialog).
 */
public class AdItem {
	public String category;
	public String packageName;
	public String name;
	public String title;
	public String description;
	public String url;
	public String iconUrl;
	public String imageUrl;
	public int adId;
}
