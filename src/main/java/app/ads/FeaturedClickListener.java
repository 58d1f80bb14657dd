package app.ads;

import android.content.Context;

final class FeaturedClickListener extends SplashClickListener {
	FeaturedClickListener(FullScreenAdDialog dialog, Context context, String url) {
		super(dialog, context, url);
	}
}
