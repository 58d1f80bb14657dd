package app.ads;

import android.app.Activity;

/**
 * The activity the opt icon is built on.
 */
final class IconPanelOwner {
	final Activity activity;

	IconPanelOwner(Activity activity) {
		this.activity = activity;
	}
}
