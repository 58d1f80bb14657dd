package app.ads;

import android.content.Context;

final class FeaturedGetListener extends SplashClickListener {
	FeaturedGetListener(FullScreenAdDialog dialog, Context context, String url) {
		super(dialog, context, url);
	}
}
