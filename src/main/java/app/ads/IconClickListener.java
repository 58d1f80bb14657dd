package app.ads;

/**
 * An icon of the banner's grid: opens that app's link.
 */
final class IconClickListener extends UrlClickListener {
	IconClickListener(BannerAdView view, AdItem item) {
		super(view.activity, item.url);
	}
}
