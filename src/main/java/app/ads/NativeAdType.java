package app.ads;

/**
 * Shape of the native ad the game asks for (SDK.setNativeAdType).
 */
public enum NativeAdType {
	SQUARE, SQUARE_ROTATION, LONG, LONG_ROTATION
}
