package app.ads;

/**
 * Whether a result panel carries the native ad: only when it is wanted and one is loaded. While
 * shown, the panel sits higher; reset brings the banner back.
 */
public class PopupFlag {
	private boolean shown;

	public void setShown(boolean want) {
		shown = want && Navigation.platform.isNativeLoaded();
		show();
	}

	/** Puts the native ad in the panel's lower part when the flag is on. */
	public void show() {
		if (shown) {
			Navigation.platform.showNativeAd(40, 80, 400, 240);
		}
	}

	public boolean isShown() {
		return shown;
	}

	public void reset() {
		if (shown) {
			Navigation.platform.showBannerAd();
		}
		shown = false;
	}

	public void complete() {
		shown = false;
	}
}
