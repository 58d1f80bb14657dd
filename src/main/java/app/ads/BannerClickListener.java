package app.ads;

/**
 * The single-app banner: opens that app's link.
 */
final class BannerClickListener extends UrlClickListener {
	BannerClickListener(BannerAdView view, AdItem item) {
		super(view.activity, item.url);
	}
}
