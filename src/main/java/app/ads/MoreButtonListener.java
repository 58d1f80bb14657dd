package app.ads;

import android.view.View;

/**
 * The more button of SplashDialog2: hands on to its more listener and closes the dialog.
 */
final class MoreButtonListener implements View.OnClickListener {
	final SplashDialog2 dialog;

	MoreButtonListener(SplashDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.moreListener.onMoreClick();
		dialog.close();
	}
}
