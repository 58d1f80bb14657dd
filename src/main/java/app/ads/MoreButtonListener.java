package app.ads;

import android.view.View;

/**
 * The more button of FullScreenAdDialog: hands on to its more listener and closes the dialog.
 */
final class MoreButtonListener implements View.OnClickListener {
	final FullScreenAdDialog dialog;

	MoreButtonListener(FullScreenAdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.moreListener.onMoreClick();
		dialog.close();
	}
}
