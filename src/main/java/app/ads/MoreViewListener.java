package app.ads;

/**
 * A row of the more-games list was clicked: opens that app's link.
 */
final class MoreViewListener {
	final MoreDialog dialog;

	MoreViewListener(MoreDialog dialog) {
		this.dialog = dialog;
	}

	void onItemClick(AdItem item) {
		AdController.openUrl(dialog.getContext(), item.url);
	}
}
