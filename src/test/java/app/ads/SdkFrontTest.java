/*
 * Exercises the ad SDK through its static front on a Robolectric activity: startAdsLikeTheGame
 * calls SDK and AdsFacade in the game's order, and each test then checks banners, dialogs and the
 * intents they start. Work the SDK posts runs only when the main looper is idled, and started
 * intents are read one at a time from the activity's shadow. Static state that the tests change is
 * reset in tearDown, so one test's settings do not leak into the next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.popup.AdsFacade;
import com.lantara.brqzrc.oper.GameApplication;
import com.lantara.brqzrc.oper.SDK;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnExitListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The ad SDK's front as the game calls it (SDK.*, AdsFacade.*) on a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkFrontTest {

	private static final String ALPHA = "{\"category\":\"Puzzle\",\"packageName\":\"com.example.alpha\","
			+ "\"name\":\"Alpha\",\"description\":\"Match tiles\",\"url\":\"market://details?id=com.example.alpha\","
			+ "\"iconUrl\":\"alpha.png\",\"adId\":1}";
	private static final String BETA = "{\"category\":\"Cards\",\"packageName\":\"com.example.beta\","
			+ "\"name\":\"Beta\",\"description\":\"Solitaire\",\"url\":\"market://details?id=com.example.beta\","
			+ "\"iconUrl\":\"beta.png\",\"adId\":2}";
	/**
	 * Two games with different categories, so the more-games list has two categories to show.
	 */
	private static final String GAMES = "[" + ALPHA + "," + BETA + "]";

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// AdConfig, SharedAdState and the resource package name are statics that outlive the
		// activity, so they are put back after each test; the exit dialog test sets exitAd to "0".
		SDK.onDestroy(activity);
		SDK.setResourcePackageName(null);
		SharedAdState.splashAd = null;
		AdConfig.exitAd = "1";
	}

	private static void idle() {
		ShadowLooper.idleMainLooper();
	}

	private static List<View> find(View root, Class<?> type) {
		List<View> found = new ArrayList<View>();
		// Pre-order, root first, so matches come back in the order they appear in the tree.
		if (type.isInstance(root)) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(find(group.getChildAt(i), type));
			}
		}
		return found;
	}

	private static View findText(View root, String text) {
		for (View v : find(root, TextView.class)) {
			if (text.contentEquals(((TextView) v).getText())) {
				return v;
			}
		}
		return null;
	}

	private Intent nextStarted() {
		// Each call takes the next started intent off the shadow's queue, so two calls read two
		// different starts.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void startAdsLikeTheGame() {
		// onCreate comes before the banner request, and AdsFacade gets its activity before start;
		// idle then runs what these calls posted.
		SDK.onCreate(activity);
		SDK.adRequestBanner(activity, BannerPosition.CENTER_BOTTOM);
		AdsFacade.setActivity(activity);
		AdsFacade.start("Test");
		idle();
	}

	@Test
	public void onceOnlineTheBannerShowsAGameOfTheDownloadedListAndOpensItsLink() throws Exception {
		ResourceServer server = new ResourceServer(0);
		try {
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			ZipOutputStream out = new ZipOutputStream(zip);
			out.putNextEntry(new ZipEntry("config.json"));
			// The config in the zip points moreAppsUrl at the same server's games.json, which
			// lists only Alpha.
			out.write(("{\"moreAppsUrl\":\"" + server.getBaseUrl() + "games.json\"}").getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("games.json"));
			out.write(("[" + ALPHA + "]").getBytes("UTF-8"));
			out.close();
			server.serve("res.zip", zip.toByteArray());
			ApplicationInfo info = shadowOf(activity.getPackageManager())
					.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
			// Written into the app's meta-data before the SDK is started by startAdsLikeTheGame.
			info.metaData.putString("sdk.params", "{zip=" + server.getBaseUrl() + "res.zip}{version=2}");

			startAdsLikeTheGame();
			BannerAdView banner = (BannerAdView) find(activity.getWindow().getDecorView(), BannerAdView.class).get(0);
			assertEquals(0, banner.getChildCount());
			// Polls at most 100 times, 100 ms apart, so about 10 s, until the app data list is no
			// longer empty, idling the looper each round.
			for (int i = 0; i < 100 && GameApplication.getInstance().getDistinctAppDataList().isEmpty(); i++) {
				Thread.sleep(100);
				idle();
			}
			// Runs main-looper tasks due up to a minute ahead, so delayed banner work is done
			// before the checks.
			ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
			int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
			// CENTER_BOTTOM shows up as a banner aligned to the parent's bottom and centred
			// horizontally.
			assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
			assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
			View title = findText(banner, "Alpha");
			assertNotNull(title);
			((View) title.getParent().getParent()).performClick();
			assertEquals("market://details?id=com.example.alpha", nextStarted().getDataString());
		} finally {
			// Stopped in finally, so a failed assertion does not leave the server running.
			server.stop();
		}
	}

	@Test
	public void backKeyPromptsEachTimeWithCancelAndMore() {
		startAdsLikeTheGame();

		// onBackPressed reports the key as handled; the prompt itself comes from SDK.exit.
		assertTrue(SDK.onBackPressed());
		SDK.exit(activity, null);
		idle();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// The neutral button only closes the prompt; the activity is not finishing.
		prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(prompt.isShowing());
		assertFalse(activity.isFinishing());

		SDK.exit(activity, null);
		idle();
		AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
		// A second exit builds a new dialog rather than showing the first one again.
		assertTrue(second != prompt && second.isShowing());
		second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
	}

	@Test
	public void rateAndDeveloperPagesOpenStoreLinks() {
		startAdsLikeTheGame();
		AdsFacade.rateApp();
		assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
		AdsFacade.openDeveloperPage();
		idle();
		assertEquals("https://play.google.com/store/apps/developer?id=MAPLE GAMES", nextStarted().getDataString());
	}

	private SplashInfo cachedSplash(int delay) throws Exception {
		SplashInfo splash = new SplashInfo();
		splash.packageName = "com.example.gamma";
		splash.imageUrl = "splash/gamma.png";
		splash.clickUrl = "market://details?id=com.example.gamma";
		splash.title = "Gamma";
		splash.delay = delay;
		Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		// The file is named from the hash of gamma.png, the last part of imageUrl, so a 40 by 60
		// PNG is already on disk under that name before the ad is shown.
		File file = new File(GameApplication.BITMAPCACHE, "img-" + "gamma.png".hashCode());
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return splash;
	}

	@Test
	public void fullScreenAdShowsThePictureClosesByItsXAndOpensItsLink() throws Exception {
		startAdsLikeTheGame();
		AdConfig.fullScreen = true;
		SharedAdState.splashAd = cachedSplash(0);
		SDK.showFullScreen(activity);
		idle();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad instanceof FullScreenAdDialog && ad.isShowing());
		// The first ImageButton in the dialog is its close X.
		find(ad.getWindow().getDecorView(), ImageButton.class).get(0).performClick();
		assertFalse(ad.isShowing());

		SharedAdState.splashAd = cachedSplash(0);
		SDK.showGiftAd(activity);
		idle();
		Dialog gift = ShadowDialog.getLatestDialog();
		assertTrue(gift != ad && gift.isShowing());
		// the image layout: the picture is the X's parent
		((View) find(gift.getWindow().getDecorView(), ImageButton.class).get(0).getParent()).performClick();
		// Clicking the picture opens the splash's clickUrl and also closes the gift dialog.
		assertEquals("market://details?id=com.example.gamma", nextStarted().getDataString());
		assertFalse(gift.isShowing());
	}

	@Test
	public void resumeShowsTheFullScreenAdUnlessTheUserLeftThroughAnAd() throws Exception {
		startAdsLikeTheGame();
		AdConfig.fullScreen = true;
		SharedAdState.splashAd = cachedSplash(0);
		// Only the next onResume is kept from showing the ad; the onResume after it shows the
		// full-screen dialog.
		SDK.setResumeAdOffNextTime();
		SDK.onResume(activity);
		assertNull(ShadowDialog.getLatestDialog());
		SDK.onResume(activity);
		assertTrue(ShadowDialog.getLatestDialog() instanceof FullScreenAdDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void fullScreenAdClosesItselfAfterItsDelay() throws Exception {
		startAdsLikeTheGame();
		// A delay of 1 against the 1.5 s sleep below; the dialog must close on its own, and
		// adShowing must be cleared.
		SharedAdState.splashAd = cachedSplash(1);
		AdController.showSplash(activity);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		Thread.sleep(1500);
		idle();
		assertFalse(ad.isShowing());
		assertFalse(AdConfig.adShowing);
	}

	@Test
	public void exitDialogListsGamesAndMoreGamesListOpensAnItem() {
		GameApplication.getInstance().initAppData(GAMES);
		// Set before the start: the SDK's start task (a real-time timer, 1 s after start) builds
		// the exit dialog ahead of time, and showExitDialog then shows that one.
		AdConfig.exitAd = "0";
		startAdsLikeTheGame();
		final boolean[] exited = new boolean[1];
		AdController.showExitDialog(activity, new OnExitListener() {
			public void onExitEvent() {
				exited[0] = true;
			}
		});
		idle();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof ExitDialog && exit.isShowing());
		// 101: yes, more (games are listed), cancel
		List<View> buttons = find(exit.getWindow().getDecorView(), ImageButton.class);
		assertEquals(3, buttons.size());
		// The first button calls the exit listener, and the third closes the dialog.
		buttons.get(0).performClick();
		assertTrue(exited[0]);
		buttons.get(2).performClick();
		assertFalse(exit.isShowing());

		// canShowMoreGames holds while the resource package name is unset, as the next test also
		// checks.
		assertTrue(SDK.canShowMoreGames());
		AdController.showPromoDialog(activity);
		idle();
		Dialog more = ShadowDialog.getLatestDialog();
		assertTrue(more instanceof MoreDialog && more.isShowing());
		View root = more.getWindow().getDecorView();
		// Both categories of GAMES appear as text, and each game's clickable item is its name's
		// grandparent.
		assertNotNull(findText(root, "Puzzle"));
		assertNotNull(findText(root, "Cards"));
		((View) findText(root, "Beta").getParent().getParent()).performClick();
		assertEquals("market://details?id=com.example.beta", nextStarted().getDataString());
		// Back closes the more-games dialog.
		more.onBackPressed();
		assertFalse(more.isShowing());
	}

	@Test
	public void moreGamesNeedAnEmptyOrFirstChannel() {
		GameApplication.getInstance().initAppData(GAMES);
		// Another resource package name makes canShowMoreGames false, and null makes it true
		// again.
		SDK.setResourcePackageName("com.example.other");
		assertFalse(SDK.canShowMoreGames());
		SDK.setResourcePackageName(null);
		assertTrue(SDK.canShowMoreGames());
	}

	@Test
	public void destroyRemovesTheBannerAndShareBuildsItsIntent() {
		GameApplication.getInstance().initAppData(GAMES);
		startAdsLikeTheGame();
		SDK.onResume(activity);
		SDK.onPause(activity);
		SDK.onDestroy(activity);
		// After onDestroy no BannerAdView is left in the window.
		assertTrue(find(activity.getWindow().getDecorView(), BannerAdView.class).isEmpty());

		// share still works after onDestroy: text alone gives a text/plain intent carrying it in
		// EXTRA_TEXT, and a path alone gives an image/jpeg intent whose stream is a file URI of
		// that path.
		SDK.share(activity, "score 10", null);
		Intent text = nextStarted();
		assertEquals("text/plain", text.getType());
		assertEquals("score 10", text.getStringExtra(Intent.EXTRA_TEXT));
		SDK.share(activity, null, "/sdcard/shot.jpg");
		Intent image = nextStarted();
		assertEquals("image/jpeg", image.getType());
		assertEquals("file:///sdcard/shot.jpg", image.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}
}
