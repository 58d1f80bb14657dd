package com.lantara.brqzrc.oper;

import app.ads.AdCallback;
import app.ads.AdConfig;
import app.ads.AdController;
import app.ads.AdManager;
import app.ads.BannerListener;
import app.ads.Logger2;
import app.ads.MoreDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.ads.popup.AdsFacade;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnExitListener;

/**
 * Static entry points the game calls for ads, sharing and lifecycle; most wrap the call so an ad
 * failure does not reach the game.
 */
public class SDK {

	public static void pay(double money, double useTime, int number) {
	}
	
	public static void pay(double money, String payCode, int useTime, double priceNum, int number) {
	}
	
	public static void use(String name, int useTime, double priceNum) {
	}

	public static void bonus(double priceNum, int useTime) {
	}
	
	public static void buy(String name, int useTime, double priceNum) {
	}
	
	public static void startLevel(String MyEventId) {
	}
	
	public static void finishLevel(String MyEventId) {
	}
	
	public static void failLevel(String MyEventId) {
	}

	public static void setTraceSleepTimeEnable() {
	}

	/**
	 * The package name given here is stored as the channel id.
	 */
	public static void setResourcePackageName(final String PackageName) {
		AdController.setChannelId(PackageName);
	}

	/**
	 * The int is logged, then passed unchanged to setAdPosition.
	 */
	public static void setNativeBgColor(int argb) {
		Logger2.log("setNativeBgColor:" + argb, "SDK");
		AdController.setAdPosition(argb);
	}

	/**
	 * Banner views must be touched on the UI thread, so the request is posted there with the
	 * activity and listener.
	 */
	public static void adRequestBanner(Activity activity, BannerListener listener) {
		activity.runOnUiThread(new SDK$13(activity, listener));
	}

	/**
	 * The activity only supplies the UI thread; the params go to updateBannerLayout.
	 */
	public static void setBannerPosition(Activity activity, RelativeLayout.LayoutParams layoutParams) {
		activity.runOnUiThread(new SDK$2(layoutParams));
	}

	/**
	 * The activity argument is not used; AdsFacade opens the page.
	 */
	public static void showMoreGames(Activity activity) {
		AdsFacade.openDeveloperPage();
	}

	public static void setResumeAdOffNextTime() {
		Logger2.log("setResumeAdOffNextTime:", "SDK");
		AdManager.onAdClicked();
	}

	/**
	 * AdConfig.rotationGame is static, so the value holds process-wide until set again.
	 */
	public static void setRotationGame(boolean isRotationGame) {
		Logger2.log("setIsRotationGame:" + isRotationGame, "SDK");
		AdConfig.rotationGame = isRotationGame;
	}

	public static void setSmallBanner(boolean smallBanner) {
		AdController.setAdsPaused(smallBanner);
		Logger2.log("setSmallBanner:" + smallBanner, "SDK");
	}

	public static boolean isSmallScreen() {
		return AdController.checkDeviceFlag();
	}

	/**
	 * Returns false instead of throwing if isAdsReady fails, logging "getNativeLoaded Failed".
	 */
	public static boolean getNativeLoaded() {
		boolean ok;
		try {
			Logger2.log("getNativeLoaded", "SDK");
			ok = AdController.isAdsReady();
		} catch (Exception e) {
			Logger2.log("getNativeLoaded Failed", "SDK");
			ok = false;
		}
		return ok;
	}

	/**
	 * AdConfig.fullScreen is read on the calling thread; when false nothing is posted.
	 */
	public static void showFullScreen(Activity activity) {
		if (AdConfig.fullScreen) {
			activity.runOnUiThread(new SDK$1(activity));
		}
	}

	public static void showBanner(Activity activity) {
		activity.runOnUiThread(new SDK$11());
	}

	public static void setRewardListener(RewardListener listener) {
		AdController.setRewardListener(listener);
	}

	/**
	 * Only queries isAdEnabled and nothing is shown; the activity is unused.
	 */
	public static boolean isGiftAdAvailable(final Activity activity) {
		boolean available;
		available = AdController.isAdEnabled();
		Logger2.log("showGiftAd:" + available, "SDK");
		return available;
	}

	public static void hideBanner(Activity activity) {
	}

	/**
	 * AdController.currentActivity must be non-null here, or a NullPointerException is thrown
	 * before anything is posted.
	 */
	public static void nativeAdShow(final int left, final int top, final int width, final int height) {
		AdController.currentActivity.runOnUiThread(new SDK$8(left, top, width, height));
	}

	/**
	 * Same precondition on AdController.currentActivity as nativeAdShow.
	 */
	public static void nativeAdHide() {
		AdController.currentActivity.runOnUiThread(new SDK$9());
	}

	public static void showGiftAd(Activity activity) {
		activity.runOnUiThread(new SDK$7(activity));
	}

	public static void setRotateBanner() {
		AdController.videoShowing = true;
	}

	/**
	 * Only runs the popup's exit prompt (AdsFacade.confirmExit); the activity and listener are not used.
	 */
	public static void exit(Activity activity, OnExitListener listener) {
		AdsFacade.confirmExit();
	}

	public static boolean getNativeWithBanner() {
		Logger2.log("getNativeWithBanner", "SDK");
		return AdController.isSelfAdAllowed();
	}

	public static boolean getProAdSwitch() {
		return AdController.isSplashDone();
	}

	public static void proAdClick() {
		AdController.startAds();
	}

	public static boolean getDevAdSwitch() {
		return AdController.isAppReady();
	}

	public static void devAdClick() {
		AdController.loadAdSettings();
	}

	public static boolean getNativeWithNgs() {
		Logger2.log("getNativeWithNgs", "SDK");
		return AdController.isNetworkReady();
	}

	/**
	 * The branches only log; every value, including null, still reaches setCallback.
	 */
	public static void setNativeAdType(AdCallback cb) {
		if (cb == AdCallback.SQUARE) {
			Logger2.log("setNativeAdType:SQUARE", "SDK");
		} else if (cb == AdCallback.SQUARE_ROTATION) {
			Logger2.log("setNativeAdType:SQUARE_ROTATION", "SDK");
		} else if (cb == AdCallback.LONG) {
			Logger2.log("setNativeAdType:LONG", "SDK");
		} else if (cb == AdCallback.LONG_ROTATION) {
			Logger2.log("setNativeAdType:LONG_ROTATION", "SDK");
		}
		AdController.setCallback(cb);
	}

	public static boolean canShowMoreGames() {
		return MoreDialog.isAdAvailable();
	}

	public static void setStickeeZPosition(int i) {
		AdController.setStickeezPosition(i);
	}

	public static void showStickeeZ(Activity context) {
		AdController.setMobileCoreListener(context);
	}

	public static void showOptIcon(Activity context){
		try {
			AdController.showSelfIcons();
		} catch (Exception e) {
			Logger2.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	/**
	 * Any exception from hasIconData yields false.
	 */
	public static boolean isShowOptIcon(Activity context) {
		boolean Visible = false;
		try {
			Visible = AdController.hasIconData(context);
		} catch (Exception e) {
		}
		return Visible;
	}

	public static void addOptIcon(Activity context,int right,int top){
		try {
			AdController.showStickeez(context, right, top);
		} catch (Exception e) {
			Logger2.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	/**
	 * Same as addOptIcon(context, 20, 105).
	 */
	public static void addOptIcon(Activity context) {
		try {
			AdController.showStickeez(context, 20, 105);
		} catch (Exception e) {
			Logger2.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	public static void hiddenOptIcon(){
		try {
			AdController.runOnUi();
		} catch (Exception e) {
			Logger2.log("Error=" + e.getMessage(), "hiddenOptIcon");
		}
	}

	public static void showGameAd(Activity activity) {
	}


	public static void showGameAd(Activity activity, int mPosition) {
	}

	public static boolean canPlayVideo() {
		return AdController.isVideoReady();
	}

	public static void playVideo(Context mainActivity) {
		AdController.showVideoAd(true);
	}

	/**
	 * Yields false if isBannerEnabled throws.
	 */
	public static boolean getBannerSwitch() {
		boolean Visible = false;
		try {
			Logger2.log("getBannerSwitch", "SDK");
			Visible = AdController.isBannerEnabled();
		} catch (Exception e) {
		}
		return Visible;
	}

	/**
	 * Returns null if getInstance throws, so callers must check.
	 */
	public static GameApplication getApplication() {
		GameApplication app = null;
		try {
			Logger2.log("getApplication", "SDK");
			app = GameApplication.getInstance();
		} catch (Exception e) {
		}
		return app;
	}

	public static void share(Activity mActivity, String message, String filepath) {
		Logger2.log("share", "SDK");
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		if (filepath != null) {
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath));
		} else {
			shareIntent.setType("text/plain");
		}
		// A null message adds no EXTRA_TEXT.
		if (message != null) {
			shareIntent.putExtra(Intent.EXTRA_TEXT, message);
		}
		// If no app handles the intent, the exception is printed and dropped.
		try {
			mActivity.startActivity(shareIntent);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * adCount is ignored; this behaves like onResume(Activity).
	 */
	public static void onResume(Activity activity, int adCount) {
		try {
			Logger2.log("onResume", "SDK");
			AdController.onResume(activity);
		} catch (Exception e) {
		}
	}

	public static void onResume(Activity activity) {
		try {
			Logger2.log("onResume", "SDK");
			AdController.onResume(activity);
		} catch (Exception e) {
		}
	}

	/**
	 * The activity argument is unused.
	 */
	public static void onPause(Activity currentActivity) {
		try {
			Logger2.log("onPause", "SDK");
			AdController.exitGame();
		} catch (Exception e) {
		}
	}

	/**
	 * True only when clearBannerFocus returns without throwing.
	 */
	public static boolean onBackPressed() {
		boolean callOnBackPressed = false;
		try {
			Logger2.log("onBackPressed", "SDK");
			AdController.clearBannerFocus();
			callOnBackPressed = true;
		} catch (Exception e) {
		}
		return callOnBackPressed;
	}

	public static void onDestroyForActivitys(Activity currentActivity) {
		AdController.removeBannerViews(currentActivity);
		Logger2.log("onDestroyForActivitys", "SDK");
	}

	public static void onDestroy(Activity activity) {
		try {
			AdController.onStop(activity);
			Logger2.log("onDestroy", "SDK");
		} catch (Exception e) {
		}
	}

	public static void onCreate(Activity activity) {
		try {
			Logger2.log("onCreate", "SDK");
			AdController.init(activity);
		} catch (Exception e) {
		}
	}

	public static void shareScoreInLevel(Activity activity, String msg, String imageName, String other) {
		Logger2.log("share", "SDK");
	}

	public static void exitExtra() {
		try {
			Logger2.log("exitExtra", "SDK");
			AdController.onStart();
		} catch (Exception e) {
		}
	}

	public static void shareFinishGame(Activity activity, String msg) {
		Logger2.log("share", "SDK");
	}

	public static void useUmengGame(boolean umengGame) {
		AdController.adShowing = umengGame;
	}

	public static void initForActivitys() {
		try {
			Logger2.log("init", "SDK");
			AdController.refreshBanners();
		} catch (Exception e) {
		}
	}

	public static void showBannerWithType(final boolean visible) {
		// Needs AdController.currentActivity to be non-null, like nativeAdShow.
		AdController.currentActivity.runOnUiThread(new SDK$12(visible));
	}

}
