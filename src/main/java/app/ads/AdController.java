package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.lantara.brqzrc.oper.GameApplication;
import com.lantara.brqzrc.oper.RewardListener;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnExitListener;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnMoreListener;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's hub: every call of SDK lands here and is handed on to the self-ad views (banner,
 * full-screen ad, exit dialog, more-games list, opt icon) and the video managers. All static; the
 * views are touched on the UI thread.
 */
public final class AdController {

	/** Retry of a failed banner load and rotation of a shown one (ms). */
	private static final long BANNER_RETRY_DELAY = 30000L;
	private static final long BANNER_REFRESH_DELAY = 30000L;
	/** First try and retry period of the ad start (ms). */
	private static final long START_DELAY = 1000L;
	private static final long START_PERIOD = 5000L;

	public static Activity currentActivity;
	public static RelativeLayout stickeezLayout;
	public static View welcomeLayout;
	public static Animation welcomeAnimation;
	public static SplashInfo currentGameAd;
	public static boolean useUmengGame;
	public static boolean rotateBanner;

	/** Read by MoreDialog's gate: the id SDK.setResourcePackageName stores. */
	static String channelId;

	private static MessageHandler handler;
	private static AdStartTimer startTimer;
	private static RelativeLayout bannerRoot;
	private static BannerAdView bannerView;
	private static BannerPosition bannerPosition;
	private static RelativeLayout stickeezRoot;
	private static int stickeezTop = 105;
	private static FullScreenAdDialog splashDialog;
	private static ExitDialog exitDialog;
	private static OnExitListener exitListener;
	private static final Set blockedPackages = new HashSet();
	private static boolean smallBanner;
	private static NativeAdType nativeType;
	private static int nativeBgColor;
	private static int clickCount;

	/** Results of the self banner: retry a failure later, rotate a shown banner. */
	private static final AdResultListener bannerListener = new AdResultListener() {
		public void onFailed() {
			handler.removeMessages(120);
			handler.sendEmptyMessageDelayed(119, BANNER_RETRY_DELAY);
		}

		public void onShown() {
			handler.removeMessages(119);
			handler.removeMessages(120);
			handler.sendEmptyMessageDelayed(120, BANNER_REFRESH_DELAY);
		}

		public void onClosed() {
		}
	};

	/** The exit dialog's yes goes to the listener of the latest showExitDialog call. */
	private static final OnExitListener exitHandOn = new OnExitListener() {
		public void onExitEvent() {
			if (exitListener != null) {
				exitListener.onExitEvent();
			}
		}
	};

	// ---- lifecycle and config ----

	/**
	 * On the UI thread at the activity's start: the activity comes first, since SDK's calls read
	 * it; then a timer starts the ads once the network is up (StartAdTask).
	 */
	public static void init(Activity activity) {
		currentActivity = activity;
		handler = new MessageHandler();
		if (startTimer != null) {
			startTimer.timer.cancel();
		}
		startTimer = new AdStartTimer();
		startTimer.timer.schedule(startTimer, START_DELAY, START_PERIOD);
	}

	/**
	 * The resume full-screen ad shows when it is switched on, unless the user left through an ad
	 * or an ad or video is up.
	 */
	public static void onResume(Activity activity) {
		currentActivity = activity;
		AdColonyVideoManager.resumeAds(activity);
		if (AdConfig.fullScreen && !AdManager.resumeAdOff && !AdConfig.adShowing && !AdConfig.adLoading) {
			showSplash(activity);
		}
		AdManager.resumeAdOff = false;
	}

	public static void onPause() {
		AdColonyVideoManager.pauseAds();
	}

	public static void onDestroy(Activity activity) {
		if (startTimer != null) {
			startTimer.timer.cancel();
			startTimer = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		removeBannerViews(activity);
		exitDialog = null;
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	public static void removeBannerViews(Activity activity) {
		removeFromParent(bannerRoot);
		removeFromParent(stickeezRoot);
		bannerRoot = null;
		bannerView = null;
		stickeezRoot = null;
		stickeezLayout = null;
	}

	private static void removeFromParent(View view) {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/** End of the session: timers stopped and open ad dialogs closed. */
	public static void endSession() {
		if (startTimer != null) {
			startTimer.timer.cancel();
			startTimer = null;
		}
		if (splashDialog != null && splashDialog.isShowing()) {
			splashDialog.dismiss();
		}
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
	}

	/** Must not throw: SDK.onBackPressed opens the exit prompt only when this returns. */
	public static void clearBannerFocus() {
		if (bannerView != null) {
			bannerView.clearFocus();
		}
	}

	public static void refreshBanners() {
		if (bannerView != null) {
			bannerView.load();
		}
	}

	/** The network is up: fetch the resource zip (ad config, games list, images). */
	public static void loadConfig() {
		GameApplication.getInstance().autoDownZip();
	}

	public static void setChannelId(String id) {
		channelId = id;
	}

	// ---- banner ----

	/**
	 * On the UI thread: a full-screen layer over the activity's content holds the self banner at
	 * the asked position; the banner then loads an app.
	 */
	public static void showBanner(Activity activity, BannerPosition position) {
		bannerPosition = position;
		removeFromParent(bannerRoot);
		bannerRoot = new RelativeLayout(activity);
		activity.addContentView(bannerRoot, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bannerView = new BannerAdView(activity);
		bannerView.listener = bannerListener;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (position == BannerPosition.CENTER_BOTTOM) {
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		bannerRoot.addView(bannerView, params);
		bannerView.load();
	}

	public static void updateBannerLayout(RelativeLayout.LayoutParams params) {
		bannerView.setLayoutParams(params);
	}

	public static void revealBanner() {
		showBannerView(true);
	}

	public static void hideBannerView() {
		showBannerView(false);
	}

	public static void showBannerView(boolean visible) {
		if (bannerView != null) {
			bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public static boolean isBannerEnabled() {
		return !"0".equals(AdConfig.adMode) && bannerView != null;
	}

	/**
	 * Only the self banner exists here: reload it, or place it where the game asked for one.
	 */
	public static void loadBannerNetworks(Activity activity) {
		if (bannerView != null) {
			bannerView.load();
		} else if (bannerPosition != null && activity != null) {
			showBanner(activity, bannerPosition);
		}
	}

	/** Rotates the banner to another random app. */
	public static void refreshAd() {
		refreshBanners();
	}

	public static void logAdClick() {
		clickCount++;
		AdLog.log("Ad click:" + clickCount, "AdController");
	}

	public static void setSmallBanner(boolean small) {
		smallBanner = small;
	}

	public static boolean isSmallScreen() {
		return DisplayUtil.getSizeUnit() == AdSizeUnit.ADSIZE_UNIT_320;
	}

	/** Opens a link of an ad; coming back from it shows no resume ad. */
	static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			AdManager.onAdClicked();
			logAdClick();
		} catch (ActivityNotFoundException e) {
			AdLog.log("No activity for " + url, "AdController");
		}
	}

	// ---- full-screen, gift and exit ----

	public static void showSplash(Activity activity) {
		showFullScreenAd(activity, new MoreGamesActivityListener(activity));
	}

	/**
	 * FullScreenAdDialog builds its layout at once and reports onShown or onFailed; only a built one
	 * is shown (a failed one would be an empty full-screen dialog).
	 */
	private static boolean showFullScreenAd(Activity activity, OnMoreListener more) {
		final boolean[] shown = new boolean[1];
		AdResultListener listener = new AdResultListener() {
			public void onFailed() {
				shown[0] = false;
			}

			public void onShown() {
				shown[0] = true;
			}

			public void onClosed() {
				AdManager.onLoadEnd();
			}
		};
		FullScreenAdDialog dialog = new FullScreenAdDialog(activity, AdConfig.adMode, more, listener, null, null);
		if (!shown[0]) {
			return false;
		}
		splashDialog = dialog;
		SharedAdState.lastShowTime = System.currentTimeMillis();
		AdConfig.adShowing = true;
		dialog.show();
		return true;
	}

	/** Index -1 is any game ad; the splash list has no other order to pick by. */
	public static void showGameAd(Activity activity, int index) {
		SplashInfo splash = GameApplication.getInstance().currentSplash();
		if (splash == null || blockedPackages.contains(splash.packageName)) {
			return;
		}
		SharedAdState.splashAd = splash;
		if (showFullScreenAd(activity, new MoreGamesActivityListener(activity))) {
			currentGameAd = splash;
		}
	}

	public static void showGiftAd(Activity activity) {
		showFullScreenAd(activity, new MoreGamesContextListener(activity));
	}

	public static boolean isAdEnabled() {
		return GameApplication.getInstance().haveSplash();
	}

	/** Picks the splash the next full-screen image ad shows. */
	public static void pickEnterSplash() {
		SharedAdState.splashAd = GameApplication.getInstance().currentSplash();
	}

	public static void showSplash() {
		showSplash(currentActivity);
	}

	public static boolean isSplashDone() {
		return AdConfig.splashLoaded;
	}

	/** The ad's app is not offered as a game ad again. */
	public static void blockGameAd(SplashInfo splash) {
		if (splash != null) {
			blockedPackages.add(splash.packageName);
		}
	}

	public static void showExitDialog(Activity activity, OnExitListener listener) {
		exitListener = listener;
		if (exitDialog == null) {
			exitDialog = new ExitDialog(activity, AdConfig.exitAd, exitHandOn,
					new MoreGamesActivityListener(activity), new CancelAdListener());
		}
		exitDialog.show();
	}

	/** Builds the self exit dialog ahead of time; showExitDialog shows it. */
	public static void createExitDialog() {
		exitDialog = new ExitDialog(currentActivity, AdConfig.exitAd, exitHandOn,
				new MoreGamesListener(), new CancelAdListener());
	}

	/** The exit dialog was cancelled: the next exit builds a fresh one. */
	public static void dropExitDialog() {
		exitDialog = null;
	}

	// ---- more games and the opt icon ----

	public static void showPromoDialog(Context context) {
		if (MoreDialog.isAdAvailable()) {
			new MoreDialog(context).show();
		}
	}

	public static boolean isPromoDialogAvailable() {
		return MoreDialog.isAdAvailable();
	}

	public static void showPromoDialog() {
		showPromoDialog(currentActivity);
	}

	/** The opt icon's top margin in dp. */
	public static void setStickeezPosition(int top) {
		stickeezTop = top;
	}

	/** No MobileCore here: the self opt icon takes its place. */
	public static void showStickeez(Activity activity) {
		showStickeez(activity, 20, stickeezTop);
	}

	public static boolean hasIconData(Activity activity) {
		return !GameApplication.getInstance().getAppData().isEmpty();
	}

	/**
	 * On the UI thread: a corner container (margins in dp from the right and top) holds one
	 * random app icon.
	 */
	public static void showStickeez(final Activity activity, final int right, final int top) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (stickeezLayout == null) {
					stickeezRoot = new RelativeLayout(activity);
					activity.addContentView(stickeezRoot, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					stickeezLayout = new RelativeLayout(activity);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.setMargins(0, (int) (top * DisplayUtil.getDensity()),
							(int) (right * DisplayUtil.getDensity()), 0);
					stickeezRoot.addView(stickeezLayout, params);
				}
				new IconPanelTask(new IconPanelOwner(activity)).run();
			}
		});
	}

	public static void showSelfIcons() {
		final Activity activity = currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (stickeezLayout != null) {
					stickeezLayout.setVisibility(View.VISIBLE);
					new IconPanelTask(new IconPanelOwner(activity)).run();
				}
			}
		});
	}

	/** Hides the opt icon. */
	public static void hideStickeez() {
		currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (stickeezLayout != null) {
					stickeezLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	// ---- video ----

	public static void setRewardListener(RewardListener listener) {
		AdColonyVideoManager.getInstance().setRewardListener(listener);
		UnityVideoManager.setRewardListener(listener);
		IncentivizedAdManager.getInstance().setRewardListener(listener);
		RewardManager.getInstance().setRewardListener(listener);
	}

	public static void initVideoNetworks(Activity activity) {
		AdColonyVideoManager.getInstance().configure(activity);
		UnityVideoManager.loadAd(activity);
		IncentivizedAdManager.getInstance().loadAd(activity);
		RewardManager.getInstance().setActivity(activity);
	}

	public static boolean isVideoReady() {
		return UnityVideoManager.isReady() || AdColonyVideoManager.getInstance().isReady()
				|| IncentivizedAdManager.getInstance().isReady()
				|| RewardManager.getInstance().isRewardReady();
	}

	/** A forced video gives its reward on completion. */
	public static void showVideoAd(boolean force) {
		SharedAdState.forceVideo = force;
		if (UnityVideoManager.isReady()) {
			UnityVideoManager.showAd();
		} else if (AdColonyVideoManager.getInstance().isReady()) {
			AdColonyVideoManager.getInstance().showAd();
		} else if (IncentivizedAdManager.getInstance().isReady()) {
			IncentivizedAdManager.getInstance().showAd();
		}
	}

	// ---- native ad: no native network exists in this project ----

	public static void setNativeAdType(NativeAdType type) {
		nativeType = type;
	}

	public static void setNativeBgColor(int argb) {
		nativeBgColor = argb;
	}

	public static boolean isNativeAdLoaded() {
		return false;
	}

	/** With no native ad the banner may stay. */
	public static boolean isSelfAdAllowed() {
		return true;
	}

	public static boolean isNetworkReady() {
		return AdUtils.hasConnectedNetwork(currentActivity);
	}

	/** Would show the native ad; there is none. */
	public static void showNativeAd() {
	}

	/** Would hide the native ad; there is none. */
	public static void hideNativeAd() {
	}
}
