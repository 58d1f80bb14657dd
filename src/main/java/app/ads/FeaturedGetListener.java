package app.ads;

import android.content.Context;

final class FeaturedGetListener extends SplashClickListener {
	FeaturedGetListener(SplashDialog2 dialog, Context context, String url) {
		super(dialog, context, url);
	}
}
