/*
 * Receives Unity Ads callbacks for one activity. Fetch success, fetch failure and hide are logged,
 * and hide also calls AdManager.onLoadEnd. When a video completes, a reward is granted through
 * UnityVideoManager.rewardListener only if SharedAdState.forceVideo is set, and that flag is then
 * cleared.
 */
package com.lantara.brqzrc.oper.ads.video;

import com.unity3d.ads.android.IUnityAdsListener;
import app.ads.AdManager;
import app.ads.SharedAdState;
import app.ads.AdLog;
import app.ads.UnityVideoManager;

import android.app.Activity;

public class MyUnityListener implements IUnityAdsListener {
    private Activity mActivity;

    public MyUnityListener(Activity activity) {
        mActivity = activity;
    }


    public void onFetchCompleted() //对应加载视频成功的回调方法
    {
        AdLog.log("U3: Load Success!", "VideoAD");
    }

    public void onFetchFailed() //对应加载视频失败的回调方法
    {
        AdLog.log("U3: Load Error!", "VideoAD");
    }

    public void onShow() {//对应视频展示的回调方法

    }

    public void onHide() //对应视频关闭的回调方法
    {
        AdLog.log("U3: Close", "VideoAD");
        AdManager.onLoadEnd();
    }


    public void onVideoStarted() {
    }


    /**
     * skipped is not read; the reward depends only on a registered listener and forceVideo.
     * Clearing the flag means a later completion rewards nothing until forceVideo is set again.
     */
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
        if (UnityVideoManager.rewardListener != null && SharedAdState.forceVideo){
            UnityVideoManager.rewardListener.reward(mActivity);
        }
        SharedAdState.forceVideo = false;
    }
}
