package app.ads;

import android.app.Activity;

/**
 * The activity the opt icon is built on.
 */
final class IconPanelOwner {
	final Activity owner;

	IconPanelOwner(Activity owner) {
		this.owner = owner;
	}
}
