// Stand-in for Unity Ads 1.x (UnityAds), under the name the code calls: never ready.
package app.ads;

public final class AdBridge {

	public static void initialize() {
	}

	public static void requestAd() {
	}

	public static boolean isReady() {
		return false;
	}

	public static void setPlacement(String placement) {
	}

	public static void show() {
	}
}
