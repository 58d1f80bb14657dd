package app.ads;

import android.view.View;

/**
 * The X of a FullScreenAdDialog layout: closes it as the back key does.
 */
class SplashCloseListener implements View.OnClickListener {
	final FullScreenAdDialog dialog;

	SplashCloseListener(FullScreenAdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onBackPressed();
	}
}
