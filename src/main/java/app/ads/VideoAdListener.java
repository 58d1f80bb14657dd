package app.ads;

import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

/**
 * AdColony's availability and reward callbacks for VideoAdManager.
 */
final class VideoAdListener implements AdColonyAdAvailabilityListener, AdColonyV4VCListener {
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone) {
		VideoAdManager.getInstance().ready = available;
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		VideoAdManager manager = VideoAdManager.getInstance();
		if (reward.success() && manager.rewardListener != null) {
			manager.rewardListener.reward(manager.context);
		}
	}
}
