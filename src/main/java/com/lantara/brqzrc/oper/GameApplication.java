package com.lantara.brqzrc.oper;

import app.ads.AdItem;
import app.ads.AdUtils;
import app.ads.GameListParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application class of the manifest: the SDK back end with its folders and the games list
 * grouped by category.
 */
public class GameApplication extends BaseApplication {

	public static final String google_play = "com.android.vending";
	/** Folder of the push records (cfg, slen). */
	public static String CONFIG;
	/** Folder of the cached images (img-*) and downloaded APKs. */
	public static String BITMAPCACHE;
	/** Images being downloaded, by cache name. */
	public static Map<String, Boolean> queueMap = new ConcurrentHashMap<String, Boolean>();

	private volatile Map<String, List<AdItem>> appData = new LinkedHashMap<String, List<AdItem>>();

	public static GameApplication getInstance() {
		return (GameApplication) BaseApplication.getInstance();
	}

	@Override
	public void onCreate() {
		CONFIG = makeDir(new File(getFilesDir(), "config"));
		BITMAPCACHE = makeDir(new File(getCacheDir(), "bitmap"));
		super.onCreate();
	}

	private static String makeDir(File dir) {
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public boolean isInstall(String pkg) {
		return AdUtils.isPackageInstalled(this, pkg);
	}

	/** Groups the games of the games file by category. */
	public void initAppData(String gamesText) {
		GameListParser parser = new GameListParser(gamesText);
		parser.parse();
		Map<String, List<AdItem>> data = new LinkedHashMap<String, List<AdItem>>();
		for (Object o : parser.getItems()) {
			AdItem item = (AdItem) o;
			List<AdItem> list = data.get(item.category);
			if (list == null) {
				list = new ArrayList<AdItem>();
				data.put(item.category, list);
			}
			list.add(item);
		}
		appData = data;
	}

	public Map<String, List<AdItem>> getAppData() {
		return appData;
	}

	public List<String> getAppCategoryList() {
		return new ArrayList<String>(appData.keySet());
	}

	/** A new list of the games, each package once. */
	public List<AdItem> getDistinctAppDataList() {
		List<AdItem> result = new ArrayList<AdItem>();
		Set<String> seen = new HashSet<String>();
		for (List<AdItem> list : appData.values()) {
			for (AdItem item : list) {
				if (seen.add(item.packageName)) {
					result.add(item);
				}
			}
		}
		return result;
	}
}
