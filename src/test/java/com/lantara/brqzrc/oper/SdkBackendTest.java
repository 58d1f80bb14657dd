/*
 * Runs the app's ad back end under Robolectric against a local ResourceServer. setUp clears
 * MirrorDownloader's cached instance before each test and tearDown stops the server. Settings go
 * into the app's manifest metaData through the shadow package manager. Resource sets are zips of
 * JSON files in which BASE/ becomes the server address. await polls a condition while idling the
 * main looper, because downloads and parsing finish asynchronously. The tests then check what is
 * stored, which splash and push items are picked, and which notifications the user-present
 * broadcast posts.
 */
package com.lantara.brqzrc.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.ads.AdConfig;
import app.ads.AdListEntry;
import app.ads.MirrorDownloader;
import app.ads.ResourceServer;
import app.ads.ResourceUtil;
import app.ads.SplashInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

/** The SDK back end as the manifest starts it (GameApplication), against a local resource server. */
@RunWith(RobolectricTestRunner.class)
public class SdkBackendTest {

	/**
	 * The Application that Robolectric builds from the manifest; tests call its methods directly.
	 */
	private GameApplication app;
	/**
	 * Port 0 lets the system pick a free port, so base is only known after construction.
	 */
	private ResourceServer server;
	/**
	 * json() substitutes this for BASE/, and URLs are built as base plus a file name, so it ends
	 * with a slash.
	 */
	private String base;

	@Before
	public void setUp() throws Exception {
		app = (GameApplication) RuntimeEnvironment.getApplication();
		server = new ResourceServer(0);
		base = server.getBaseUrl();
		Field instance = MirrorDownloader.class.getDeclaredField("instance"); // reads the mirror setting once
		instance.setAccessible(true);
		// Nulling the static field discards any instance an earlier test built, together with the
		// mirror setting it read.
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// ---- data: config.json, item files and games file keyed by field names ----

	private String json(String s) {
		// Single quotes become double quotes so JSON needs no escapes inside Java strings; each
		// BASE/ becomes the server's base URL.
		return s.replace('\'', '"').replace("BASE/", base);
	}

	/**
	 * Each row is a file name and its content. Of the three splash items of weight 5,
	 * loadResources installs s2's package and s3 is limited to xx_YY, so only s1 stays. Of the two
	 * push items, p2 excludes the default locale, so only p1 stays. games.json lists com.g.a under
	 * two categories.
	 */
	private String[][] resourceSet(String pushItem) {
		return new String[][] {
			{"config.json", json("{'moreAppsUrl':'BASE/games.json','minInterval':60000,'splash':["
					+ "{'jsonFile':'s1.json','weight':5},{'jsonFile':'s2.json','weight':5},"
					+ "{'jsonFile':'s3.json','weight':5,'countries':'xx_YY'}],"
					+ "'push':[{'jsonFile':'p1.json','weight':1},"
					+ "{'jsonFile':'p2.json','weight':1,'excludedCountries':'" + Locale.getDefault() + "'}]}")},
			{"s1.json", json("{'packageName':'com.ad.one','imageUrl':'BASE/s1.png','tags':['a'],'delay':8}")},
			{"s2.json", json("{'packageName':'com.ad.installed','tags':[]}")},
			{"s3.json", json("{'packageName':'com.ad.three','tags':[]}")},
			{"p1.json", json(pushItem)},
			{"p2.json", json("{'packageName':'com.ad.other','actions':[],'links':['market://details?id=com.ad.other'],"
					+ "'imageUrl':'BASE/p1.png','apkName':'com.ad.other','linkType':1,'style':1}")},
			{"games.json", json("[{'category':'Puzzle','packageName':'com.g.a','iconUrl':'BASE/ga.png'},"
					+ "{'category':'Puzzle','packageName':'com.g.b'},{'category':'Action','packageName':'com.g.a'}]")}};
	}

	/**
	 * A push item with linkType 1 and a store link; that link is what the posted notification's
	 * intent must open.
	 */
	private static final String STORE_PUSH = "{'packageName':'com.ad.push','title':'Play','content':'Now',"
			+ "'imageUrl':'BASE/p1.png','icon':'BASE/p1.png','actions':[],'links':['market://details?id=com.ad.push'],"
			+ "'style':1,'iconMode':3,'linkType':1,'notifyId':77,'apkName':'com.ad.push'}";

	/**
	 * Entries keep array order and UTF-8 content; closing the stream finishes the archive before
	 * the bytes are taken.
	 */
	private static byte[] zip(String[][] files) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			for (String[] f : files) {
				out.putNextEntry(new ZipEntry(f[0]));
				out.write(f[1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * A real 4x4 PNG, so anything decoding the served images receives a valid file.
	 */
	private static byte[] png() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", bytes);
		return bytes.toByteArray();
	}

	/**
	 * Writes into the metaData of the app's own package info in the shadow package manager; a
	 * later call with the same key replaces the value.
	 */
	private void setting(String key, String value) {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString(key, value);
	}

	/**
	 * Registers the package with the shadow package manager, so the app sees it as installed and
	 * the tests expect its ads to be skipped.
	 */
	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Checks every 20 ms, idling the main looper in between so posted callbacks run, and fails
	 * once 15 seconds have passed.
	 */
	private static void await(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * A server of the test's own, for what the stand-in does not do: it notes the paths asked for
	 * and answers path with body and the given Content-Length (0: none), anything else with 404.
	 */
	private static HttpServer ownServer(String path, byte[] body, long length, List<String> asked) throws Exception {
		// Bound to loopback on port 0, so the system picks the port and address() reads it back.
		HttpServer own = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		own.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().getPath());
			if (exchange.getRequestURI().getPath().equals("/" + path)) {
				// In HttpExchange a length of 0 means chunked encoding with no Content-Length
				// header, which is how the length 0 of the javadoc is produced.
				exchange.sendResponseHeaders(200, length);
				exchange.getResponseBody().write(body);
			} else {
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		own.start();
		return own;
	}

	private static String address(HttpServer own) {
		return "http://127.0.0.1:" + own.getAddress().getPort() + "/";
	}

	/**
	 * The cache name is img- followed by the String.hashCode of the bare file name, with no path.
	 */
	private static String imageKey(String name) {
		return "img-" + name.hashCode();
	}

	private void serveResources(String pushItem) throws Exception {
		server.serve("zipdata.zip", zip(resourceSet(pushItem)));
		server.serve("s1.png", png());
		server.serve("p1.png", png());
		server.serve("ga.png", png());
		// sdk.params is a run of {key=value} pairs: zip gives the archive address and version the
		// value that the download test expects to be stored.
		setting("sdk.params", "{zip=" + base + "zipdata.zip}{version=3}");
	}

	/** Downloads and parses the resource set as AdController.loadConfig starts it. */
	private void loadResources(String pushItem) throws Exception {
		serveResources(pushItem);
		// com.ad.installed is s2's package, so s2 drops out of the splash list.
		install("com.ad.installed");
		app.autoDownZip();
		// The wait ends only after both push items are parsed and both images are cached, because
		// this work completes off the test thread.
		await(() -> app.push.size() == 2 && new File(GameApplication.BITMAPCACHE, imageKey("s1.png")).exists()
				&& new File(GameApplication.BITMAPCACHE, imageKey("ga.png")).exists());
	}

	private List<Notification> notifications() {
		// Reads what the shadow NotificationManager currently holds, so cancelAll empties it.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private void broadcast() {
		// setPackage limits the broadcast to the app itself, and idle delivers it on the main
		// looper before the test checks notifications.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ---- jobs ----

	@Test
	public void startWithoutSettingLoadsNothingThenStoredFilesAreParsed() throws Exception {
		app.autoDownZip(); // empty setting: no address
		// The pause gives any started job time to finish before checking that nothing was stored.
		Thread.sleep(300);
		assertNull(app.getConfiguration().getZipFiles());
		assertFalse(app.haveSplash());

		StringBuilder names = new StringBuilder();
		for (String[] f : resourceSet(STORE_PUSH)) {
			// Files go where getFileStreamPath points, the same place a download would store them,
			// and their names are joined with commas as the stored list.
			Files.write(app.getFileStreamPath(f[0]).toPath(), f[1].getBytes(StandardCharsets.UTF_8));
			names.append(names.length() > 0 ? "," : "").append(f[0]);
		}
		app.getConfiguration().setZipFiles(names.toString());
		app.getConfiguration().setZipVersion("3");
		// Calling onCreate again parses the files listed in the configuration, as a restart would.
		app.onCreate(); // next start
		await(() -> app.push.size() == 2);
		assertEquals(2, app.splash.size()); // s3 is for another country
		// The categories keep their order of first appearance in games.json, and com.g.a's second
		// entry adds no duplicate Puzzle.
		assertEquals(Arrays.asList("Puzzle", "Action"), app.getAppCategoryList());
	}

	@Test
	public void downloadUnpacksStoresAndParsesTheResourceZip() throws Exception {
		loadResources(STORE_PUSH);
		assertEquals("3", app.getConfiguration().getZipVersion());
		assertTrue(app.getConfiguration().getZipFiles().contains("config.json"));
		assertTrue(app.getFileStreamPath("games.json").exists());
		// The archive is removed once its entries are stored.
		assertFalse(app.getFileStreamPath("zipdata.zip").exists());
		assertTrue(AdConfig.splashLoaded);
		assertEquals(1, app.splash.size()); // installed and other-country ads are dropped
		assertEquals("com.ad.one", ((SplashInfo) app.splash.get(0)).packageName);
		assertEquals(2, app.getAppData().get("Puzzle").size());
		// com.g.a appears twice but counts once, so two distinct apps remain out of three entries.
		assertEquals(2, app.getDistinctAppDataList().size());
		assertTrue(new File(GameApplication.BITMAPCACHE, imageKey("ga.png")).exists()); // the name BitmapCache reads
	}

	@Test
	public void failedDownloadKeepsTheOldData() throws Exception {
		loadResources(STORE_PUSH);
		String files = app.getConfiguration().getZipFiles();
		byte[] newZip = zip(new String[][] {{"config.json", "{}"}, {"new.json", "{}"}});
		HttpServer own = ownServer("new.zip", newZip, 0, new ArrayList<String>()); // no Content-Length: the length can't be checked
		// run is called on the test thread, so the outcome is final when it returns.
		new DownloadResourceZipTask(app, address(own) + "new.zip").run();
		own.stop(0);
		// The stored list, config.json and the absence of new.json show that the failed download
		// left the earlier set in place.
		assertEquals(files, app.getConfiguration().getZipFiles());
		assertFalse(app.getFileStreamPath("new.json").exists());
		assertTrue(new String(Files.readAllBytes(app.getFileStreamPath("config.json").toPath())).contains("splash"));
	}

	@Test
	public void failedMirrorsAreDroppedAndTheAddressItselfIsTriedLast() throws Exception {
		byte[] png = png();
		List<String> asked = Collections.synchronizedList(new ArrayList<String>());
		HttpServer own = ownServer("x.png", png, png.length, asked);
		String ownBase = address(own);
		HttpServer bad = ownServer("m1/img/x.png", new byte[16], 16, asked); // whole, but head and tail alike
		// Both mirrors have weight 1. The bad server answers m1, while the own server has no m2
		// path and returns 404 for it, so only the address itself can supply the file.
		setting("sdk.mirrors", "{" + address(bad) + "m1/,1}{" + ownBase + "m2/,1}");
		File target = new File(GameApplication.BITMAPCACHE, "x");
		assertTrue(MirrorDownloader.getInstance().downloadFile(ownBase + "x.png", target.getPath()));
		own.stop(0);
		bad.stop(0);
		assertTrue(target.exists());
		// Three requests were made: one to each mirror in either order, hence containsAll, and
		// then the original address as the last one recorded.
		assertEquals(3, asked.size());
		assertTrue(asked.containsAll(Arrays.asList("/m1/img/x.png", "/m2/img/x.png")));
		assertEquals("/x.png", asked.get(2));
	}

	@Test
	public void picksSkipInstalledAndOtherCountries() throws Exception {
		loadResources(STORE_PUSH);
		// Only s1 and the given push item remain after filtering, so ten weighted draws in a row
		// can pick nothing else.
		for (int i = 0; i < 10; i++) {
			assertEquals("com.ad.one", app.currentSplash().packageName);
			assertEquals("com.ad.push", app.currentNotification().packageName);
		}
	}

	@Test
	public void picksWhileTheListsAreRebuiltSeeOnlyFilteredLists() throws Exception {
		loadResources(STORE_PUSH);
		long end = System.currentTimeMillis() + 60000;
		for (int i = 0; i < 50; i++) {
			// Clearing the flag and parsing again lets the inner loop pick while the lists are
			// rebuilt, and every pick must still be the filtered com.ad.one.
			AdConfig.splashLoaded = false;
			app.parseZipDir("config.json", false); // the stored zip is parsed again on the executor
			while (!AdConfig.splashLoaded && System.currentTimeMillis() < end) {
				assertEquals("com.ad.one", app.currentSplash().packageName);
			}
		}
		// Fails if the last parse had not finished before the 60-second limit held in end.
		assertTrue(AdConfig.splashLoaded);
	}

	@Test
	public void tagsRaiseAWeightOnceAndNoAdLeftGivesNull() throws Exception {
		setting("sdk.params", "{tag=a,b}");
		app.initUmeng(app); // two tags, of which s1 has one
		try {
			loadResources(STORE_PUSH);
		} finally {
			// tags is static, so it is reset even when loading fails and no other test sees it.
			AdConfig.tags = null;
		}
		assertEquals(10, ((AdListEntry) app.splashItems.get(0)).weight); // 5 times (1 hit + 1)
		install("com.ad.one");
		install("com.ad.push"); // p2 is barred in this locale
		// With s1's package and the push package installed and every other item filtered out, both
		// picks return null.
		assertNull(app.currentSplash());
		assertNull(app.currentNotification());
	}

	@Test
	public void pushBroadcastPostsTheStoreLinkOnlyWhenSwitchedOnAndDue() throws Exception {
		loadResources(STORE_PUSH);
		setting("sdk.params", "{do_push=0}");
		// The last show is set an hour back, well past the minInterval of 60000 ms in config.json,
		// so only do_push decides the outcome here.
		app.getConfiguration().setLastShowTime(System.currentTimeMillis() - 3600000);
		broadcast();
		assertTrue(notifications().isEmpty());

		setting("sdk.params", "{do_push=1}");
		broadcast();
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		// The notification uses the app's gamoper_notification layout, and its content intent
		// opens the store link with ACTION_VIEW.
		assertEquals(ResourceUtil.getLayoutId("gamoper_notification"), n.contentView.getLayoutId());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=com.ad.push", open.getDataString());

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		broadcast(); // within minInterval
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void pushOfAnApkDownloadsItFirst() throws Exception {
		// An APK push: isApk with a downloadUrl and no links, so its file must be fetched before
		// anything is posted.
		loadResources("{'packageName':'com.ad.apk','title':'Get','content':'it','imageUrl':'BASE/p1.png',"
				+ "'actions':[],'links':[],'style':0,'iconMode':1,'notifyId':78,'isApk':true,"
				+ "'apkName':'com.ad.apk','downloadUrl':'BASE/app.apk'}");
		server.serve("app.apk", "apk".getBytes(StandardCharsets.UTF_8));
		setting("sdk.params", "{do_push=1}");
		app.getConfiguration().setLastShowTime(System.currentTimeMillis() - 3600000);
		broadcast();
		// The notification only appears after the APK download finishes off the main thread.
		await(() -> !notifications().isEmpty());
		File apk = new File(GameApplication.BITMAPCACHE, "com.ad.apk.apk");
		assertTrue(apk.exists());
		Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		// The intent opens the downloaded file in the bitmap cache, named after apkName plus .apk.
		assertEquals("file://" + apk, open.getDataString());
	}

	@Test
	public void operatorPushOpensTheApp() throws Exception {
		server.serve("op.png", png());
		setting("sdk.params", "{push=1}{slen_day=0}{type=op}{id=7}{title=Hello}{message=Hi}{img=x}"
				+ "{icon=" + base + "op.png}");
		broadcast(); // the first pass only notes the time
		assertTrue(notifications().isEmpty());
		// The short sleep moves the clock past the time the first pass noted.
		Thread.sleep(5);
		broadcast();
		assertEquals(1, notifications().size());
		Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		// The intent opens the game's own activity and carries the img value x as an extra.
		assertEquals("com.privozo.game.FOnetActivity", open.getComponent().getClassName());
		assertEquals("x", open.getStringExtra("img"));
	}
}
