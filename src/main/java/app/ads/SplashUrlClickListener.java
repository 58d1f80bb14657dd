package app.ads;

import android.content.Context;

/**
 * Opens the click link of the splash ad that ExitDialog shows.
 */
class SplashUrlClickListener extends UrlClickListener {
	SplashUrlClickListener(Context context) {
		super(context, null);
	}

	@Override
	String url() {
		return ExitDialog.getCurrentSplash().clickUrl;
	}
}
