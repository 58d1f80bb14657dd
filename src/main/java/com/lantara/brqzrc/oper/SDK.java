/*
 * Static facade that games call for ads, sharing and activity lifecycle hooks; most methods
 * forward to AdController, AdsFacade, AdConfig or MoreDialog, usually logging a tag through AdLog
 * first. Calls that touch banner or native views are wrapped in small Runnable tasks and posted
 * with runOnUiThread, either on the passed activity or on AdController.currentActivity, so the
 * latter must be non-null before those calls. Many wrappers catch every Exception and either drop
 * it or return false or null, so a failure looks the same to callers as a negative answer.
 */
package com.lantara.brqzrc.oper;

import app.ads.NativeAdType;
import app.ads.AdConfig;
import app.ads.AdController;
import app.ads.AdManager;
import app.ads.BannerPosition;
import app.ads.AdLog;
import app.ads.MoreDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.ads.popup.AdsFacade;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnExitListener;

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
	
	public static void startLevel(String eventId) {
	}
	
	public static void finishLevel(String eventId) {
	}
	
	public static void failLevel(String eventId) {
	}

	public static void setTraceSleepTimeEnable() {
	}

	/**
	 * The package name string is handed over as AdController's channel id; nothing here checks or
	 * alters it.
	 */
	public static void setResourcePackageName(final String packageName) {
		AdController.setChannelId(packageName);
	}

	/**
	 * The int is logged, then passed unchanged to setNativeBgColor.
	 */
	public static void setNativeBgColor(int argb) {
		AdLog.log("setNativeBgColor:" + argb, "SDK");
		AdController.setNativeBgColor(argb);
	}

	/**
	 * Banner views must be touched on the UI thread, so the request is posted there with the
	 * activity and position.
	 */
	public static void adRequestBanner(Activity activity, BannerPosition position) {
		activity.runOnUiThread(new RequestBannerTask(activity, position));
	}

	public static void setBannerPosition(Activity activity, RelativeLayout.LayoutParams layoutParams) {
		// Only the layout parameters travel to the UI-thread task; the activity serves to reach
		// its UI thread.
		activity.runOnUiThread(new ChangeBannerPositionTask(layoutParams));
	}

	public static void showMoreGames(Activity activity) {
		AdsFacade.openDeveloperPage();
	}

	public static void setResumeAdOffNextTime() {
		AdLog.log("setResumeAdOffNextTime:", "SDK");
		// The only effect is AdManager.onAdClicked(); the log line ends at the colon with no value
		// appended.
		AdManager.onAdClicked();
	}

	public static void setRotationGame(boolean isRotationGame) {
		AdLog.log("setIsRotationGame:" + isRotationGame, "SDK");
		// Written to the shared static AdConfig.rotationGame, so it holds for every later reader,
		// not just this activity.
		AdConfig.rotationGame = isRotationGame;
	}

	public static void setSmallBanner(boolean smallBanner) {
		// The controller is updated before logging, so if setSmallBanner throws, the log line
		// never appears.
		AdController.setSmallBanner(smallBanner);
		AdLog.log("setSmallBanner:" + smallBanner, "SDK");
	}

	public static boolean isSmallScreen() {
		return AdController.isSmallScreen();
	}

	/**
	 * Returns false instead of throwing if isNativeAdLoaded fails, logging "getNativeLoaded Failed".
	 */
	public static boolean getNativeLoaded() {
		boolean ok;
		try {
			AdLog.log("getNativeLoaded", "SDK");
			ok = AdController.isNativeAdLoaded();
		} catch (Exception e) {
			AdLog.log("getNativeLoaded Failed", "SDK");
			ok = false;
		}
		return ok;
	}

	public static void showFullScreen(Activity activity) {
		// AdConfig.fullScreen gates the post; when it is false nothing is queued and the call
		// returns quietly.
		if (AdConfig.fullScreen) {
			activity.runOnUiThread(new ShowFullScreenTask(activity));
		}
	}

	public static void showBanner(Activity activity) {
		// ShowBannerTask carries no state; the activity is used for its UI thread, where the task
		// calls AdController.revealBanner.
		activity.runOnUiThread(new ShowBannerTask());
	}

	public static void setRewardListener(RewardListener listener) {
		AdController.setRewardListener(listener);
	}

	public static boolean isGiftAdAvailable(final Activity activity) {
		boolean available;
		// Availability is just the ad-enabled flag; the log reuses the "showGiftAd:" tag with the
		// result, e.g. "showGiftAd:true".
		available = AdController.isAdEnabled();
		AdLog.log("showGiftAd:" + available, "SDK");
		return available;
	}

	public static void hideBanner(Activity activity) {
	}

	public static void nativeAdShow(final int left, final int top, final int width, final int height) {
		// Posts on AdController.currentActivity rather than a passed activity, so that field must
		// already be set or this throws.
		AdController.currentActivity.runOnUiThread(new ShowNativeAdTask(left, top, width, height));
	}

	public static void nativeAdHide() {
		// Same currentActivity requirement as nativeAdShow.
		AdController.currentActivity.runOnUiThread(new HideNativeAdTask());
	}

	public static void showGiftAd(Activity activity) {
		// ShowGiftAdTask has no try/catch, unlike most posted tasks here, so an exception from
		// showGiftAd surfaces on the UI thread.
		activity.runOnUiThread(new ShowGiftAdTask(activity));
	}

	public static void setRotateBanner() {
		// One-way switch: nothing in this class sets rotateBanner back to false.
		AdController.rotateBanner = true;
	}

	/**
	 * Only runs the popup's exit prompt (AdsFacade.confirmExit); the activity and listener are not used.
	 */
	public static void exit(Activity activity, OnExitListener listener) {
		AdsFacade.confirmExit();
	}

	public static boolean getNativeWithBanner() {
		AdLog.log("getNativeWithBanner", "SDK");
		return AdController.isSelfAdAllowed();
	}

	public static boolean getProAdSwitch() {
		// The pro-ad switch reports AdController.isSplashDone(), while proAdClick below shows the
		// splash.
		return AdController.isSplashDone();
	}

	public static void proAdClick() {
		AdController.showSplash();
	}

	public static boolean getDevAdSwitch() {
		// The dev-ad switch mirrors promo dialog availability, and devAdClick shows that same
		// dialog.
		return AdController.isPromoDialogAvailable();
	}

	public static void devAdClick() {
		AdController.showPromoDialog();
	}

	public static boolean getNativeWithNgs() {
		AdLog.log("getNativeWithNgs", "SDK");
		// The answer is AdController.isNetworkReady(), a network check rather than a native-ad
		// state.
		return AdController.isNetworkReady();
	}

	/**
	 * The branches only log; every value, including null, still reaches setNativeAdType.
	 */
	public static void setNativeAdType(NativeAdType cb) {
		if (cb == NativeAdType.SQUARE) {
			AdLog.log("setNativeAdType:SQUARE", "SDK");
		} else if (cb == NativeAdType.SQUARE_ROTATION) {
			AdLog.log("setNativeAdType:SQUARE_ROTATION", "SDK");
		} else if (cb == NativeAdType.LONG) {
			AdLog.log("setNativeAdType:LONG", "SDK");
		} else if (cb == NativeAdType.LONG_ROTATION) {
			AdLog.log("setNativeAdType:LONG_ROTATION", "SDK");
		}
		AdController.setNativeAdType(cb);
	}

	public static boolean canShowMoreGames() {
		return MoreDialog.isAdAvailable();
	}

	public static void setStickeeZPosition(int i) {
		AdController.setStickeezPosition(i);
	}

	public static void showStickeeZ(Activity context) {
		AdController.showStickeez(context);
	}

	public static void showOptIcon(Activity context){
		try {
			// Failures are logged with the exception message under the "showOptIcon" tag instead
			// of being thrown.
			AdController.showSelfIcons();
		} catch (Exception e) {
			AdLog.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	public static boolean isShowOptIcon(Activity context) {
		boolean visible = false;
		try {
			// Any exception leaves visible at its initial false, so an error reads as "no icon
			// data".
			visible = AdController.hasIconData(context);
		} catch (Exception e) {
		}
		return visible;
	}

	public static void addOptIcon(Activity context,int right,int top){
		try {
			// right and top go straight to showStickeez; errors are logged under the "showOptIcon"
			// tag.
			AdController.showStickeez(context, right, top);
		} catch (Exception e) {
			AdLog.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	public static void addOptIcon(Activity context) {
		try {
			// Uses right 20 and top 105, the same as calling addOptIcon(context, 20, 105).
			AdController.showStickeez(context, 20, 105);
		} catch (Exception e) {
			AdLog.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	public static void hiddenOptIcon(){
		try {
			// Errors here are logged under their own "hiddenOptIcon" tag.
			AdController.hideStickeez();
		} catch (Exception e) {
			AdLog.log("Error=" + e.getMessage(), "hiddenOptIcon");
		}
	}

	public static void showGameAd(Activity activity) {
	}


	public static void showGameAd(Activity activity, int position) {
	}

	public static boolean canPlayVideo() {
		return AdController.isVideoReady();
	}

	public static void playVideo(Context context) {
		// The flag true is fixed at this call whatever context is given.
		AdController.showVideoAd(true);
	}

	public static boolean getBannerSwitch() {
		boolean visible = false;
		try {
			AdLog.log("getBannerSwitch", "SDK");
			// An exception leaves the result false, indistinguishable from a disabled banner.
			visible = AdController.isBannerEnabled();
		} catch (Exception e) {
		}
		return visible;
	}

	public static GameApplication getApplication() {
		GameApplication app = null;
		try {
			AdLog.log("getApplication", "SDK");
			// Stays null when getInstance throws, so callers need a null check.
			app = GameApplication.getInstance();
		} catch (Exception e) {
		}
		return app;
	}

	public static void share(Activity activity, String message, String filepath) {
		AdLog.log("share", "SDK");
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		if (filepath != null) {
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath));
		} else {
			shareIntent.setType("text/plain");
		}
		// A null message adds no EXTRA_TEXT, giving an image-only share when a path was given.
		if (message != null) {
			shareIntent.putExtra(Intent.EXTRA_TEXT, message);
		}
		try {
			// If no app can take ACTION_SEND, the resulting exception is printed rather than
			// thrown to the caller.
			activity.startActivity(shareIntent);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static void onResume(Activity activity, int adCount) {
		try {
			AdLog.log("onResume", "SDK");
			// Same forwarding as the one-argument onResume below.
			AdController.onResume(activity);
		} catch (Exception e) {
		}
	}

	public static void onResume(Activity activity) {
		try {
			AdLog.log("onResume", "SDK");
			AdController.onResume(activity);
		} catch (Exception e) {
		}
	}

	public static void onPause(Activity currentActivity) {
		try {
			AdLog.log("onPause", "SDK");
			AdController.onPause();
		} catch (Exception e) {
		}
	}

	public static boolean onBackPressed() {
		boolean callOnBackPressed = false;
		try {
			AdLog.log("onBackPressed", "SDK");
			// callOnBackPressed becomes true only after clearBannerFocus returns, so a throwing
			// controller yields false.
			AdController.clearBannerFocus();
			callOnBackPressed = true;
		} catch (Exception e) {
		}
		return callOnBackPressed;
	}

	public static void onDestroyForActivitys(Activity currentActivity) {
		// Not wrapped in try, unlike onDestroy, so exceptions here reach the caller; views are
		// removed before the log line.
		AdController.removeBannerViews(currentActivity);
		AdLog.log("onDestroyForActivitys", "SDK");
	}

	public static void onDestroy(Activity activity) {
		try {
			// Logging follows onDestroy, so the "onDestroy" line appears only when the controller
			// call succeeded.
			AdController.onDestroy(activity);
			AdLog.log("onDestroy", "SDK");
		} catch (Exception e) {
		}
	}

	public static void onCreate(Activity activity) {
		try {
			AdLog.log("onCreate", "SDK");
			// Exceptions from init are swallowed, so a failed initialisation is not reported to
			// the caller.
			AdController.init(activity);
		} catch (Exception e) {
		}
	}

	public static void shareScoreInLevel(Activity activity, String msg, String imageName, String other) {
		AdLog.log("share", "SDK");
	}

	public static void exitExtra() {
		try {
			AdLog.log("exitExtra", "SDK");
			// Failures in endSession are swallowed silently.
			AdController.endSession();
		} catch (Exception e) {
		}
	}

	public static void shareFinishGame(Activity activity, String msg) {
		AdLog.log("share", "SDK");
	}

	public static void useUmengGame(boolean umengGame) {
		AdController.useUmengGame = umengGame;
	}

	public static void initForActivitys() {
		try {
			AdLog.log("init", "SDK");
			// Logged as "init" although the work done is AdController.refreshBanners().
			AdController.refreshBanners();
		} catch (Exception e) {
		}
	}

	public static void showBannerWithType(final boolean visible) {
		// Needs AdController.currentActivity set; the visible flag is carried to the UI thread by
		// SetBannerVisibleTask.
		AdController.currentActivity.runOnUiThread(new SetBannerVisibleTask(visible));
	}

}
