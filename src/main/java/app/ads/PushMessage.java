package app.ads;

/**
 * The operator push message built from the config map.
 */
public class PushMessage {
	public String id;
	public String type;
	public String packageName;
	public String action;
	public String icon;
	public String image;
	public String title;
	public String content;
}
