package app.ads;

/** Values of a layout's config element. */
public class LayoutConfig {
	public static String packageName;
}
