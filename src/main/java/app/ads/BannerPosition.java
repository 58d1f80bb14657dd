package app.ads;

/**
 * Where the self banner is placed on the screen (SDK.adRequestBanner).
 */
public enum BannerPosition {
	CENTER_BOTTOM
}
