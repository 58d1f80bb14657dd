/*
 * Static wrapper around a rewarded video through AdBridge. loadAd initializes and requests an ad
 * only when a game id is configured. isReady needs both a finished loadAd call and AdBridge
 * readiness, and showAd shows the rewardedVideoZone placement only then. closeAd requests the next
 * ad.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.lantara.brqzrc.oper.RewardListener;
import com.lantara.brqzrc.oper.ads.video.MyUnityListener;

public final class UnityVideoManager {
    public static RewardListener rewardListener = null;
    private static boolean loaded = false;
    private static Activity activity = null;

    public static void showAd() {
        if (isReady()) {
            AdLog.log("U3: Show Ad!", "VideoAD");
            AdManager.onShowVideo();
            AdBridge.setPlacement("rewardedVideoZone");
            AdBridge.show();
        }
    }

    public static void loadAd(Activity newActivity) {
        // Without a configured id nothing loads, so isReady stays false.
        if (TextUtils.isEmpty(AdConfig.unityGameId)) {
            return;
        }
        AdLog.log("U3: Load Ad!" + AdConfig.unityGameId, "VideoAD");
        new MyUnityListener(newActivity);
        AdBridge.initialize();
        AdBridge.requestAd();
        // loaded is set once the request is sent; readiness still depends on AdBridge.
        activity = newActivity;
        loaded = true;
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public static boolean isReady() {
        return loaded && AdBridge.isReady();
    }





    public static void closeAd() {
        AdBridge.requestAd();
    }
}
