package app.ads;

import android.content.Context;

final class BackgroundClickListener extends SplashClickListener {
	BackgroundClickListener(FullScreenAdDialog dialog, Context context, String url) {
		super(dialog, context, url);
	}
}
