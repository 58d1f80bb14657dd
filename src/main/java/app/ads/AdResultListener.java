package app.ads;

/**
 * Result of building a banner or a full-screen ad, and the close of a full-screen ad.
 */
public interface AdResultListener {
	void onFailed();

	void onShown();

	void onClosed();
}
