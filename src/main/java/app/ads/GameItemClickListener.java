package app.ads;

import android.content.Context;

/**
 * The free button of a game row in ExitDialogView: opens that game's link.
 */
final class GameItemClickListener extends UrlClickListener {
	GameItemClickListener(ExitDialogView view, Context context, String url, int adId) {
		super(context, url);
	}
}
