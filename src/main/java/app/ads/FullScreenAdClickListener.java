/*
 * Click on the ad image or get button; passes dialog and target URL on.
 */
package app.ads;

import android.content.Context;

final class FullScreenAdClickListener extends SplashClickListener {
	FullScreenAdClickListener(FullScreenAdDialog dialog, Context context, String url) {
		super(dialog, context, url);
	}
}
