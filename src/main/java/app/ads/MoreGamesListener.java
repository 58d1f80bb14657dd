/*
 * When the more button is clicked, opens the SDK more-games screen for
 * AdController.currentActivity, read at click time.
 */
package app.ads;

import com.lantara.brqzrc.oper.SDK;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnMoreListener;

final class MoreGamesListener implements OnMoreListener {

	MoreGamesListener() {
	}

	public void onMoreClick() {
		SDK.showMoreGames(AdController.currentActivity);
	}

}
