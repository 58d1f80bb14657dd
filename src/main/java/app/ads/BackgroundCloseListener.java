package app.ads;

final class BackgroundCloseListener extends SplashCloseListener {
	BackgroundCloseListener(SplashDialog2 dialog) {
		super(dialog);
	}
}
