/*
 * When the more button is clicked, shows AdController's promo dialog with the context given at
 * construction.
 */
package app.ads;

import android.content.Context;

import com.lantara.brqzrc.oper.ads.dialog.listener.OnMoreListener;

final class MoreGamesContextListener implements OnMoreListener {
    final Context context;

    MoreGamesContextListener(Context context){
    	this.context = context;
    }

	@Override
	public void onMoreClick() {
		AdController.showPromoDialog(context);
	}

}
