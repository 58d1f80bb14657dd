package app.ads;

import android.app.Activity;

import com.lantara.brqzrc.oper.SDK;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnMoreListener;

final class MoreGamesActivityListener2 implements OnMoreListener {
    final Activity activity;

    MoreGamesActivityListener2(Activity activity){
    	this.activity = activity;
    }

	@Override
	public void onMoreClick() {
		SDK.showMoreGames(activity);
	}

}
