package app.ads;

import android.view.View;

import com.lantara.brqzrc.oper.SDK;

/**
 * The "more" image of the banner's grid: the developer page.
 */
final class MoreClickListener implements View.OnClickListener {
	final BannerAdView view;

	MoreClickListener(BannerAdView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		SDK.showMoreGames(view.activity);
	}
}
