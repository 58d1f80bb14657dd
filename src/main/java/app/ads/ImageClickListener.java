package app.ads;

import android.content.Context;

final class ImageClickListener extends SplashClickListener {
	ImageClickListener(FullScreenAdDialog dialog, Context context, String url) {
		super(dialog, context, url);
	}
}
