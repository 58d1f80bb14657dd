package app.ads;

/**
 * What the game asks of the platform it runs on: ads, videos and the new-game dialog.
 */
public interface PlatformBridge {
	void requestVideoAd();

	void showNativeAd(float x, float y, float width, float height);

	void onAdResult(int result);

	boolean isNativeWithNgs();

	boolean canShowVideo(int type);

	void hideAd();

	boolean isNativeLoaded();

	void onVideoAdClosed();

	boolean onNewGameRequested();

	void showInterstitial();

	void showBannerAd();
}
