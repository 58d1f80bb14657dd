/*
 * Logs whether the video preload succeeded or failed, with the error code on failure. The held
 * manager is never read here.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Logs the result of the AppLovin video preload.
 */
final class AdPreloadCallback implements AppLovinAdLoadListener {
	final IncentivizedAdManager manager;

	AdPreloadCallback(IncentivizedAdManager manager) {
		this.manager = manager;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		AdLog.log("AL: Load Success", "VideoAD");
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		AdLog.log("AL: Load Failed:" + errorCode, "VideoAD");
	}
}
