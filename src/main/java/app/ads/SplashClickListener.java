package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * The picture or button of a SplashDialog2 layout: opens its link, if any, and closes the dialog.
 */
class SplashClickListener extends UrlClickListener {
	final SplashDialog2 dialog;

	SplashClickListener(SplashDialog2 dialog, Context context, String url) {
		super(context, url);
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(url())) {
			super.onClick(v);
		}
		dialog.close();
	}
}
