package app.ads;

import android.content.Context;

/**
 * The free button of a game row in ExitDialogView: opens that game's link.
 */
final class SecondGameItemClickListener extends UrlClickListener {
	SecondGameItemClickListener(ExitDialogView view, Context context, String url, int adId) {
		super(context, url);
	}
}
