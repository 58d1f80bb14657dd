package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Ends the ad state when the AppLovin video is hidden.
 */
final class AdDisplayCallback implements AppLovinAdDisplayListener {
	final IncentivizedAdManager manager;

	AdDisplayCallback(IncentivizedAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		AdManager.onLoadEnd();
	}
}
