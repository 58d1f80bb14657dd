package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * The picture or button of a FullScreenAdDialog layout: opens its link, if any, and closes the dialog.
 */
class SplashClickListener extends UrlClickListener {
	final FullScreenAdDialog dialog;

	SplashClickListener(FullScreenAdDialog dialog, Context context, String url) {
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
