/*
 * Lazily created singleton around one rewarded AppLovin interstitial. loadAd stores the activity,
 * creates the interstitial and preloads it with a callback. isReady asks the SDK whether it can
 * display, and showAd plays it on the stored activity only when ready. Both callback objects are
 * handed this manager.
 */
package app.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.lantara.brqzrc.oper.RewardListener;

public final class IncentivizedAdManager {
    private static IncentivizedAdManager instance = null;
    private RewardListener rewardListener = null;
    private AppLovinIncentivizedInterstitial interstitial = null;
    private Activity activity = null;
    private int loadCount = 0;


    public static IncentivizedAdManager getInstance() {
        if (instance == null) {
            instance = new IncentivizedAdManager();
        }
        return instance;
    }

    public final void loadAd(Activity activity) {
        this.activity = activity;
        // Each call replaces the previous interstitial, so isReady reflects only the newest load.
        interstitial = AppLovinIncentivizedInterstitial.create(this.activity.getApplicationContext());


        AdLog.log("AL: Load Ad!", "VideoAD");


        interstitial.preload(new AdPreloadCallback(this));
    }

    public final void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    public final boolean isReady() {
        // False until loadAd has run at least once.
        return this.interstitial != null ? this.interstitial.isAdReadyToDisplay() : false;
    }

    public final void showAd() {
        // When the ad is not ready the call does nothing, and onShowVideo is not reported.
        if (this.isReady()) {
            AdLog.log("AL: Show Ad!", "VideoAD");
            AdManager.onShowVideo();
            this.interstitial.show(this.activity, null, null, new AdDisplayCallback(this), null);
        }
    }
}
