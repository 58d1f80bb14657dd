package app.ads;

import android.content.Context;

final class FeaturedClickListener extends SplashClickListener {
	FeaturedClickListener(SplashDialog2 dialog, Context context, String url) {
		super(dialog, context, url);
	}
}
