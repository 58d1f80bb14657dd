package app.ads;

import android.content.Context;

final class BackgroundClickListener extends SplashClickListener {
	BackgroundClickListener(SplashDialog2 dialog, Context context, String url) {
		super(dialog, context, url);
	}
}
