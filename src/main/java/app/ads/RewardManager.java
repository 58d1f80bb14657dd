/*
 * Holds one lazily created shared instance that carries the activity and reward listener set by
 * callers, plus a reward-ready check.
 */
package app.ads;

import android.app.Activity;

import com.lantara.brqzrc.oper.RewardListener;

public final class RewardManager {
	private static RewardManager instance = null;

	public Activity activity = null;
	public RewardListener rewardListener;
	private boolean rewardReady = false;

	public static RewardManager getInstance() {
		// The first call creates the instance, and later calls return that same one.
		if (instance == null) instance = new RewardManager();
		return instance;
	}

	public static void reset() {

	}

	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	public final void setRewardListener(RewardListener listener) {
		this.rewardListener = listener;
	}

	public final boolean isRewardReady() {
		return rewardReady && false;
	}
}
