package app.ads;

import android.view.View;

/**
 * The X of a SplashDialog2 layout: closes it as the back key does.
 */
class SplashCloseListener implements View.OnClickListener {
	final SplashDialog2 dialog;

	SplashCloseListener(SplashDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onBackPressed();
	}
}
