package app.ads;

final class CloseClickListener extends SplashCloseListener {
	CloseClickListener(FullScreenAdDialog dialog) {
		super(dialog);
	}
}
