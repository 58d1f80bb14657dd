package app.ads;

final class CloseClickListener extends SplashCloseListener {
	CloseClickListener(SplashDialog2 dialog) {
		super(dialog);
	}
}
