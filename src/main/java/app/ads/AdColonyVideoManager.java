/*
 * Wraps the video ad SDK in a lazily created singleton. configure() checks the platform level and
 * the ids from AdConfig, registers one listener for both availability and reward callbacks, and
 * only then sets configured. showAd() shows a rewarded ad only while configured and the public
 * ready flag are both true. The context, flags and rewardListener are public fields that other
 * code can read.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.lantara.brqzrc.oper.RewardListener;

/**
 * <Blockquote> 视频广告管理办类。 描述： </Blockquote>
 * <hr>
 * 
 */
public final class AdColonyVideoManager
{
    private static AdColonyVideoManager instance = null;

    public RewardListener rewardListener = null;

    public Context context = null;

    public boolean configured = false;
    public boolean ready = false;

    /**
     * The check and the creation are not synchronized, so the first call is expected to come from
     * a single thread.
     */
    public static AdColonyVideoManager getInstance()
    {
        if (instance == null) {
            instance = new AdColonyVideoManager();
        }
        return instance;
    }

    /**
     * 当程序切后台时调用。
     */
    public final static void pauseAds()
    {
        AdColony.pause();
    }

    /**
     * 当程序切前台时调用。
     */
    public final static void resumeAds(Activity activity)
    {
        AdColony.resume(activity);
    }

    public final void configure(Activity activity)
    {
        // Below ICE_CREAM_SANDWICH the method does nothing, so configured stays false and showAd()
        // never shows anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            String adid = AdConfig.adcolonyId;
            String zid = AdConfig.adcolonyZone;
            // The app id and the zone must both be non-empty. Otherwise nothing is registered and
            // configured stays false.
            if (!TextUtils.isEmpty(adid) && !TextUtils.isEmpty(zid)) {
                AdLog.log("AC: Load Ad!" + adid + "/" + zid, "VideoAD");
                AdColony.configure(activity, "version:1.0,store:google", adid,
                    new String[] { zid });
                this.context = activity;
                // One listener object receives both the availability callbacks and the reward
                // callbacks.
                AdColonyVideoListener listener = new AdColonyVideoListener();
                AdColony.addAdAvailabilityListener(listener);
                AdColony.addV4VCListener(listener);
                configured = true;
            } else {
                AdLog.log("AC: ID is Null!", "VideoAD");
            }
        }
    }

    public final void setRewardListener(RewardListener lis)
    {
        rewardListener = lis;
    }

    public final boolean isReady()
    {
        // configured alone is not enough, because ready must also have been set to true.
        return this.configured && this.ready;
    }

    public final void showAd()
    {
        // When the manager is not ready, the call is ignored without any log line.
        if (isReady()) {
            AdLog.log("AC: Show Ad!", "VideoAD");
            AdManager.onLoadStart();

            AdColonyV4VCAd ad = new AdColonyV4VCAd();
            ad.show();
        }
    }

}
