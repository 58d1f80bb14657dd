package app.ads;

final class FeaturedCloseListener extends SplashCloseListener {
	FeaturedCloseListener(FullScreenAdDialog dialog) {
		super(dialog);
	}
}
