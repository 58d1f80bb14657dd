package app.ads;

import android.content.Context;
import android.view.View;

/**
 * Opens a link (an app's store page or web page) when clicked.
 */
class UrlClickListener implements View.OnClickListener {
	final Context context;
	private final String url;

	UrlClickListener(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/** The link to open; the splash listeners read it when clicked. */
	String url() {
		return url;
	}

	@Override
	public void onClick(View v) {
		AdController.openUrl(context, url());
	}
}
