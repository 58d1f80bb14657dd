package app.ads;

/**
 * A push ad (one item file of the resource zip).
 */
public class NotificationData {
	public String packageName;
	public String countries;
	public String excludedCountries;
	public String imageUrl;
	public String icon;
	public String image;
	public String title;
	public String content;
	public String apkName;
	public String downloadUrl;
	public String[] tags;
	public String[] actions;
	public String[] links;
	public String[] packages;
	public boolean filtered;
	public boolean isApk;
	public int style; // 0 standard, 1 custom layout, 2 push layout
	public int iconMode; // 0-3
	public int linkType; // 1 opens the links
	public int storeType; // 0 Play Store, 1 9Apps
	public int notifyId;
}
