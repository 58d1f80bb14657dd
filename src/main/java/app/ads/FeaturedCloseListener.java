package app.ads;

final class FeaturedCloseListener extends SplashCloseListener {
	FeaturedCloseListener(SplashDialog2 dialog) {
		super(dialog);
	}
}
