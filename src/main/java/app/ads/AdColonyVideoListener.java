/*
 * Feeds the ad SDK's callbacks into the AdColonyVideoManager singleton. An availability change
 * sets its ready flag, and a successful reward calls its reward listener with its stored context.
 */
package app.ads;

import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

/**
 * AdColony's availability and reward callbacks for AdColonyVideoManager.
 */
final class AdColonyVideoListener implements AdColonyAdAvailabilityListener, AdColonyV4VCListener {
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone) {
		// The zone is ignored, so a change in any zone overwrites the one flag.
		AdColonyVideoManager.getInstance().ready = available;
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		AdColonyVideoManager manager = AdColonyVideoManager.getInstance();
		if (reward.success() && manager.rewardListener != null) {
			manager.rewardListener.reward(manager.context);
		}
	}
}
