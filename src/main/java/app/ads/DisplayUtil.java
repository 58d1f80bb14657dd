package app.ads;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen facts for the ad views, read from the system resources.
 */
public final class DisplayUtil {
	public static boolean isTablet = Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;

	private static DisplayMetrics metrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	public static float getDensity() {
		return metrics().density;
	}

	/** Width in px. */
	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static boolean isLandscape() {
		return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isWideScreen() {
		return metrics().widthPixels > metrics().heightPixels;
	}

	/**
	 * The largest banner unit whose width in dp fits the screen.
	 */
	public static AdSizeUnit getSizeUnit() {
		float widthDp = getScreenWidth() / getDensity();
		if (widthDp >= 728) {
			return AdSizeUnit.ADSIZE_UNIT_728;
		} else if (widthDp >= 468) {
			return AdSizeUnit.ADSIZE_UNIT_468;
		}
		return AdSizeUnit.ADSIZE_UNIT_320;
	}
}
