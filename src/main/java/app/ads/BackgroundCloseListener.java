package app.ads;

final class BackgroundCloseListener extends SplashCloseListener {
	BackgroundCloseListener(FullScreenAdDialog dialog) {
		super(dialog);
	}
}
