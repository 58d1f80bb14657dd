package app.ads;

final class AutoCloseTask extends CloseTimerTask {
	AutoCloseTask(SplashDialog2 dialog) {
		super(dialog);
	}
}
