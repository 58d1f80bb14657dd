/*
 * Application subclass that keeps the splash, push and game ad lists, copies settings from
 * AdUtils.parseConfigMap() into the static AdConfig fields, and picks a weighted random splash or
 * push entry on request. onCreate runs init to build the lists, creates the AppConfig, and then
 * runs initItems. initItems compares the stored zip version with the version in the config. When
 * nothing has changed, a GameApplication context loads the local files, and initUmeng applies the
 * config. initLocalFiles either downloads a new zip through DownloadResourceZipTask or hands
 * config.json to ParseConfigTask, which queues RebuildAdListsTask to refill the lists. Code such
 * as sortSplash and currentSplash reads the same index in splashItems and splash, and in pushItems
 * and push, so each pair is treated as parallel lists.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdConfig;
import app.ads.AdListEntry;
import app.ads.AdUtils;
import app.ads.AppConfig;
import app.ads.AppInitializer;
import app.ads.DeviceChecker;
import app.ads.AdItem;
import app.ads.AdLog;
import app.ads.NotificationData;
import app.ads.PlayStoreChecker;
import app.ads.SplashInfo;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base application - loads splash, push and game items from the config files
 */
public class BaseApplication extends Application {

    /**
     * Set to this in init() and returned by getInstance(); it stays null until the first onCreate
     * has run.
     */
    private static BaseApplication app;
    /**
     * Shared five-thread pool behind submit(); download, parse and rebuild tasks all run here, so
     * list work happens off the main thread.
     */
    private ExecutorService executors = Executors.newFixedThreadPool(5);
    /**
     * AdListEntry objects with weight, hits, tags and country lists; sortSplash, currentSplash and
     * the filters read splash at the same index.
     */
    protected List splashItems;
    /**
     * SplashInfo objects parsed from each splashItems entry's json file by RebuildAdListsTask.
     */
    protected List splash;
    /**
     * AdListEntry objects for push ads; filterNotPushPackages pairs them by position with push
     * after filtering.
     */
    protected List pushItems;
    protected List push;
    /**
     * AdItem objects from the more-apps file, refilled by RebuildAdListsTask when
     * AdConfig.moreAppsUrl is set.
     */
    protected List gameItems;
    /**
     * Created in onCreate after init(), so getConfiguration() returns null during init() and
     * before onCreate.
     */
    protected AppConfig configuration;
    /**
     * deleteZip removes old files only while this is true; it starts as false.
     */
    private boolean delete = false; // delete old zip resources

    /**
     * Returns the instance stored by init(), or null when no onCreate has run yet.
     */
    public static BaseApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdLog.log("start init ... ", "base");
        // init() must come first: it stores the instance and creates the synchronized lists that
        // later steps and background tasks fill.
        init();
        // initItems reads the stored zip version through getConfiguration(), so the AppConfig has
        // to exist before it runs.
        configuration = new AppConfig(getApplicationContext());
        Map config = AdUtils.parseConfigMap();
        // The match is exact and case-sensitive, so only the value "ON" turns debug logging on.
        if (config != null && "ON".equals(config.get("debug"))) {
            AdLog.enableDebug();
        }
        initItems();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            // shutdown() lets queued tasks finish but refuses new ones, so any later submit() call
            // is rejected by the executor.
            executors.shutdown();
        } catch (Exception e) {
        }
    }

    /**
     * initialize
     */
    private void init() {
        app = this;
        // Collections.synchronizedList guards single calls only; iterating still needs a
        // synchronized block on the list, which is why the filter methods lock these lists while
        // they walk them.
        splashItems = Collections.synchronizedList(new ArrayList());
        splash = Collections.synchronizedList(new ArrayList<SplashInfo>());
        pushItems = Collections.synchronizedList(new ArrayList());
        push = Collections.synchronizedList(new ArrayList<NotificationData>());
        gameItems = Collections.synchronizedList(new ArrayList<AdItem>());

        // reset ad loading state flags
        AdConfig.splashLoaded = false;
        // These static flags outlive a single Application object, so they are reset here to start
        // each process from the not-loaded state.
        AdConfig.adLoading = false;
        AdConfig.adShowing = false;

        AdLog.log("init end!", "base");
        // ICE_CREAM_SANDWICH is API level 14, so AppInitializer runs only on API 15 or higher and
        // only when DeviceChecker.isEnabled() is true.
        if (DeviceChecker.isEnabled() && Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            AppInitializer.getInstance().init(this);
        }
    }

    /**
     * 初始化 App 网络请求到的数据
     */
    private void initItems() {
        // Starts as true, so a stored version of "0.0" skips the comparison and leaves the update
        // path selected.
        boolean isUpdate = true;
        AdLog.log("start initItems ... ", "base");
        String oldVersion = getConfiguration().getZipVersion();
        if (!"0.0".equals(oldVersion)) {
            // Example: stored "1.2" with config "1.2" gives isUpdate false and a local load;
            // config "1.3" keeps it true; a null new version also gives false.
            String newVersion = getNewZipVersion();
            if (newVersion == null || oldVersion.equals(newVersion)) {
                isUpdate = false;
            }
        }
        AdLog.log("is update?=" + isUpdate, "base");
        // On the update path nothing more happens here; a download has to be started elsewhere
        // through autoDownZip.
        if (!isUpdate) {
            AdLog.log("start init from local ... ", "base");
            // initLocalFiles is reached only when the application context is a GameApplication;
            // the cast relies on that instanceof check.
            if (getApplicationContext() instanceof GameApplication) {
                ((GameApplication) getApplicationContext()).initLocalFiles();
            }
            AdLog.log("start init umeng from local ... ", "base");
            // Runs after the local file step, although that step only queues background tasks and
            // does not wait for them.
            initUmeng(this);
        }
    }

    /**
     * 从网络下载资源数据
     */
    public void autoDownZip() {
        // Every source here is AdUtils.parseConfigMap(); the locale and use_gp checks only decide
        // which of the two maps is kept.
        Map defaultConfig = AdUtils.parseConfigMap();
        Map config;
        if (PlayStoreChecker.getInstance().isChineseLocale()) {
            config = AdUtils.parseConfigMap();
            String gp = (String) config.get("use_gp");
            // use_gp counts as set only for the exact strings "true", "on" or "1"; any other
            // value, such as "ON", falls back to defaultConfig.
            boolean useGp = !TextUtils.isEmpty(gp) && ("true".equals(gp) || "on".equals(gp) || "1".equals(gp));
            if (!useGp) {
                config = defaultConfig;
            }
        } else {
            config = defaultConfig;
        }
        if (config != null) {
            String zipUrl = (String) config.get("zip");
            String configVersion = (String) config.get("version");
            // The version is saved before the download task is queued, so later initItems calls
            // compare against it whatever the download's outcome.
            getConfiguration().setZipVersion(configVersion);
            // The download, unzip and reparse all run in DownloadResourceZipTask on the pool, so
            // this method returns at once.
            submit(new DownloadResourceZipTask(this, zipUrl));
        } // end if config != null
    }

    /**
     * 删除旧的资源文件
     */
    public void deleteZip() {
        // With delete false this method does nothing, even when DownloadResourceZipTask calls it
        // after a non-empty download.
        if (delete) {
            String oldZip = getConfiguration().getZipFiles();
            if (oldZip != null) {
                // AppConfig stores the unzipped file names as one comma-separated string, for
                // example "config.json,a.json", relative to getFilesDir().
                String[] ss = oldZip.split(",");
                for (String f : ss) {
                    // Each file is handled in its own try block, so one failed delete does not
                    // stop the rest of the loop.
                    try {
                        File child = new File(getFilesDir(), f);
                        if (child.exists()) {
                            child.delete();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 解析当前目录的 config 文件配置
     *
     * @param configPath config filename
     * @param fromZip    from zip
     */
    public void parseZipDir(String configPath, final boolean fromZip) {
        // ParseConfigTask reads the file through getJsonString on the pool and then queues
        // RebuildAdListsTask; the fromZip flag is not read in this body.
        submit(new ParseConfigTask(this, configPath));
    }

    /**
     * 若启动广告包含 tag 标签，则按其适配度进行优先级排序
     */
    public void sortSplash() {
        // The weight becomes (hits + 1) times the original weight, however many tags are
        // configured and however often this runs. Example: hits 1, weight 10 gives
        // originalWeight 10 and weight 20. Hits of 0 leave the weight unchanged.
        if (AdConfig.tags != null && AdConfig.tags.length > 0) {
            // Each pass over the tags writes the same values again, because hits is computed from
            // the whole AdConfig.tags array rather than from tag i.
            for (int i = 0; i < AdConfig.tags.length; i++) {
                for (int j = 0; j < splashItems.size(); j++) {
                    AdListEntry item = (AdListEntry) splashItems.get(j);
                    // hit() returns 0 when item.tags is null, because the exception is caught
                    // there, so entries without tags keep their original weight.
                    item.hits = hit(AdConfig.tags, item.tags);
                    ((SplashInfo) splash.get(j)).hits = item.hits;
                    if (item.originalWeight == 0) {
                        item.originalWeight = item.weight;
                    }
                    item.weight = (item.hits + 1) * item.originalWeight;
                }
            }
            // Both lists are sorted by hits, highest first; splash uses its own comparator over
            // the hits copied above.
            Collections.sort(splashItems, new SplashItemHitsComparator(this));
            Collections.sort(splash, new SplashInfoHitsComparator(this));
        }
    }

    /**
     * Filter install packages ( including splash, push )
     * mode: 0 - splash, 1 - push
     *
     * @param mode mode
     */
    final void filterInstallPackages(int mode) {
        // mode 0 filters the splash lists and mode 1 the push lists; any other value leaves all
        // lists untouched.
        if (mode == 0) {
            synchronized (splashItems) {
                for (Iterator it = splashItems.iterator(); it.hasNext(); ) {
                    AdListEntry item = (AdListEntry) it.next();
                    try {
                        // getPackageInfo throws when the package is not installed, so reaching
                        // it.remove() means the advertised app is already on the device.
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        it.remove();
                    } catch (Exception e) {
                    }
                }
            }
            synchronized (splash) {
                for (Iterator it = splash.iterator(); it.hasNext(); ) {
                    SplashInfo item = (SplashInfo) it.next();
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        it.remove();
                    } catch (Exception e) {
                    }
                }
            }
            // The locks are taken in the order splashItems then splash, the same order used by
            // currentSplash and RebuildAdListsTask, so the nested locks cannot be taken in
            // opposite orders.
            synchronized (splashItems) {
                synchronized (splash) {
                    Iterator it = splash.iterator();
                    Iterator it2 = splashItems.iterator();
                    // The two iterators advance together, so a removal drops the pair at the same
                    // position; the loop stops when the shorter list ends.
                    while (it.hasNext() && it2.hasNext()) {
                        SplashInfo item = (SplashInfo) it.next();
                        it2.next();
                        if (item.relatedPackages != null) {
                            for (int i = 0; i < item.relatedPackages.length; i++) {
                                if (!TextUtils.isEmpty(item.relatedPackages[i])) {
                                    try {
                                        // getInstallerPackageName throws when the related package
                                        // is not installed, so a normal return means it is
                                        // installed and the pair is removed.
                                        getPackageManager().getInstallerPackageName(item.relatedPackages[i]);
                                        it.remove();
                                        it2.remove();
                                        // The break makes sure each pair is removed only once,
                                        // however many of its related packages are installed.
                                        break;
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (mode == 1) {
            // Push entries whose package is already installed are removed here; the push lists get
            // no related-package step.
            synchronized (pushItems) {
                for (Iterator it = pushItems.iterator(); it.hasNext(); ) {
                    AdListEntry item = (AdListEntry) it.next();
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        it.remove();
                    } catch (Exception e) {
                    }
                }
            }
            synchronized (push) {
                for (Iterator it = push.iterator(); it.hasNext(); ) {
                    NotificationData item = (NotificationData) it.next();
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        it.remove();
                    } catch (Exception e) {
                    }
                }
            }
            for (int i = 0; i < pushItems.size(); i++) {
                pushItems.get(i);
            }
            for (int i = 0; i < push.size(); i++) {
                push.get(i);
            }
        }
    }

    /**
     * 是否有符合条件的启动广告
     */
    public boolean haveSplash() {
        // Only checks that splashItems is not empty; installed packages and zero weights are
        // handled later in currentSplash.
        return splashItems != null && splashItems.size() > 0;
    }

    /**
     * Get downloadable splash (if none returns null)
     */
    public SplashInfo currentSplash() {
        // The empty check runs before the locks are taken, so an empty list returns null without
        // locking.
        if (splashItems == null || splashItems.size() <= 0) {
            return null;
        }
        // Same lock order as filterInstallPackages: splashItems first, then splash.
        synchronized (splashItems) {
            synchronized (splash) {
                int size = splashItems.size();
                List tempItems = new ArrayList();
                for (int i = 0; i < size; i++) {
                    String installPackage = ((AdListEntry) splashItems.get(i)).packageName;
                    boolean doRemove = false;
                    ApplicationInfo packageInfo = null;
                    try {
                        PackageManager packageManager = getApplicationContext().getPackageManager();
                        // getApplicationInfo succeeds only for an installed package, so a non-null
                        // result marks that index for removal.
                        packageInfo = packageManager.getApplicationInfo(installPackage, 0);
                    } catch (Exception e) {
                    }
                    if (packageInfo != null) {
                        doRemove = true;
                    }
                    if (doRemove) {
                        // The index is autoboxed to an Integer in this raw list.
                        tempItems.add(i);
                    }
                }

                // remove from the end so that earlier removals don't shift later positions
                for (int i = tempItems.size() - 1; i >= 0; i--) {
                    // Unboxing to int matters: remove(int) removes by position, while
                    // remove(Object) with an Integer would look for a matching element.
                    int pos = (Integer) tempItems.get(i);
                    splashItems.remove(pos);
                    splash.remove(pos);
                }
                size = splashItems.size();
                // bound holds running totals of the weights; weights 3, 5 and 2 give bound 3, 8,
                // 10 and total 10.
                int[] bound = new int[size];
                int total = 0;
                for (int i = 0; i < size; i++) {
                    AdListEntry info = (AdListEntry) splashItems.get(i);
                    bound[i] = total += info.weight;
                }
                // None is left when every ad was removed above or every weight is zero.
                if (total <= 0) {
                    return null;
                }
                Random r = new Random();
                // With bound 3, 8, 10: random 0–2 picks index 0, 3–7 picks index 1, and 8–9
                // picks index 2.
                int random = r.nextInt(total);
                // Index 0 is checked on its own because it has no lower bound; each later index i
                // + 1 owns the range from bound[i] up to bound[i + 1].
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        AdListEntry item = (AdListEntry) splashItems.get(i);
                        if (random < item.weight) {
                            return (SplashInfo) splash.get(i);
                        }
                    }
                    if (i < size - 1) {
                        if (random >= bound[i] && random < bound[i + 1]) {
                            return (SplashInfo) splash.get(i + 1);
                        }
                    }
                }
                // Reached only when no range above matched the random number; it then picks an
                // index uniformly instead of by weight.
                int index = r.nextInt(size);
                SplashInfo splashInfo = (SplashInfo) splash.get(index);
                // An entry with packageName "empty" takes up weight but produces no ad, so
                // choosing it returns null.
                if ("empty".equals(splashInfo.packageName)) { // nobody
                    return null;
                }
                // The fallback pick is returned only when it has tags; without tags the result is
                // null.
                if (splashInfo.tags != null) {
                    return splashInfo;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Get downloadable push info
     *
     * @return push
     */
    public NotificationData currentNotification() {
        // With null params no package is skipped on purpose; only installs and country rules mark
        // entries.
        return currentNotification(null);
    }

    /**
     * Get downloadable push info
     *
     * @param params package names to skip
     * @return push info
     */
    public NotificationData currentNotification(List params) {
        // filtered is reset on every call, so marks from an earlier call, including country marks,
        // do not carry over.
        for (Iterator iterator = pushItems.iterator(); iterator.hasNext(); ) {
            AdListEntry item = (AdListEntry) iterator.next();
            if (item != null) {
                item.filtered = false;
                if (params != null) {
                    for (Iterator it2 = params.iterator(); it2.hasNext(); ) {
                        String id = (String) it2.next();
                        // Matching is exact and case-sensitive on the package name; one match is
                        // enough, so the inner loop stops there.
                        if (item != null && item.packageName.equals(id)) {
                            item.filtered = true;
                            break;
                        }
                    }
                }
                if (!item.filtered) {
                    try {
                        // Checked only when the entry was not already skipped; getPackageInfo
                        // succeeds for installed packages, which are then marked.
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        item.filtered = true;
                    } catch (Exception e) {
                    }
                }
            } // end item != null
        }
        // The push list is marked with the same rules on its own fields, so both lists should end
        // with the same marks by position.
        for (Iterator iterator = push.iterator(); iterator.hasNext(); ) {
            NotificationData item = (NotificationData) iterator.next();
            if (item != null) {
                item.filtered = false;
                if (params != null) {
                    for (Iterator it2 = params.iterator(); it2.hasNext(); ) {
                        String id = (String) it2.next();
                        if (item != null && item.packageName.equals(id)) {
                            item.filtered = true;
                            break;
                        }
                    }
                }
                if (!item.filtered) {
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        item.filtered = true;
                    } catch (Exception e) {
                    }
                }
            } // end item != null
        }
        // filterCountriesPush runs only after the install marks are set; it checks only entries
        // that are still unmarked.
        if (pushItems != null && pushItems.size() > 0) {
            filterCountriesPush();
            return filterNotPushPackages();
        }
        return null;
    }

    /**
     * 获取未下载的 push 通知数据
     *
     * @return push
     */
    private NotificationData filterNotPushPackages() {
        // The unmarked entries are collected in list order; tmp and tmp2 are matched by position,
        // so both lists must have been marked alike.
        List tmp = new ArrayList<AdListEntry>();
        for (Iterator it = pushItems.iterator(); it.hasNext(); ) {
            AdListEntry item = (AdListEntry) it.next();
            if (item != null && !item.filtered) { // not installed
                tmp.add(item);
            }
        }
        List tmp2 = new ArrayList<NotificationData>();
        for (Iterator it = push.iterator(); it.hasNext(); ) {
            NotificationData item = (NotificationData) it.next();
            if (item != null && !item.filtered) {
                tmp2.add(item);
            }
        }
        // Only tmp's AdListEntry weights are summed; the NotificationData list supplies only the
        // result.
        int total = 0;
        for (int i = 0; i < tmp.size(); i++) {
            AdListEntry item = (AdListEntry) tmp.get(i);
            total += item.weight;
        }
        // None is left when every item is filtered or every weight is zero.
        if (total <= 0) {
            return null;
        }
        Random r = new Random();
        // Example: weights 2 and 3 give random 0–4. Values 0–1 pick index 0 (section 2), and 2–4
        // pick index 1 (section 5).
        int random = r.nextInt(total);
        // index starts at 0; the loop always breaks once the running sum passes random, because
        // random is below total.
        int index = 0;
        int section = 0;
        for (int i = 0; i < tmp.size(); i++) {
            AdListEntry item = (AdListEntry) tmp.get(i);
            section += item.weight;
            if (section > random) {
                index = i; // position gotten
                break;
            }
        }
        // Guards against tmp2 being shorter than tmp, for example when a push entry failed to
        // parse and was never added.
        if (index >= 0 && index < tmp2.size()) {
            NotificationData nd = (NotificationData) tmp2.get(index);
            // An "empty" package entry takes up weight but gives no notification, so choosing it
            // returns null.
            if ("empty".equals(nd.packageName)) {
                return null;
            }
            return nd;
        }
        return null;
    }

    /**
     * Filter prohibit countries push
     */
    public void filterCountriesPush() {
        // Marks entries instead of removing them, so currentNotification's reset on the next call
        // clears these marks again.
        synchronized (pushItems) {
            for (Iterator it = pushItems.iterator(); it.hasNext(); ) {
                AdListEntry item = (AdListEntry) it.next();
                if (!item.filtered) { // non-install
                    // When countries is set, excludedCountries on the same entry is ignored.
                    if (!TextUtils.isEmpty(item.countries)) { // whitelist has higher precedence
                        String[] codes = item.countries.split(",");
                        // Locale.toString() gives values such as "en_US", so a list code must
                        // match that whole form, ignoring case; "en" alone does not match "en_US".
                        String current = Locale.getDefault().toString();
                        boolean doFilter = true;
                        for (String code : codes) {
                            if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(current)) {
                                doFilter = false;
                            }
                        }
                        // Whitelist: the entry is marked unless one listed code matched the
                        // current locale.
                        if (doFilter) {
                            item.filtered = true;
                        }
                    } else if (!TextUtils.isEmpty(item.excludedCountries)) { // blacklist
                        String[] codes = item.excludedCountries.split(",");
                        String current = Locale.getDefault().toString();
                        boolean doFilter = false;
                        for (String code : codes) {
                            if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(current)) {
                                doFilter = true;
                            }
                        }
                        // Blacklist: the entry is marked only when the current locale appears in
                        // the list.
                        if (doFilter) {
                            item.filtered = true;
                        }
                    }
                }
            }
        }
        synchronized (push) {
            for (Iterator it = push.iterator(); it.hasNext(); ) {
                NotificationData item = (NotificationData) it.next();
                if (!item.filtered) { // non-install
                    if (!TextUtils.isEmpty(item.countries)) { // whitelist has higher precedence
                        String[] codes = item.countries.split(",");
                        String current = Locale.getDefault().toString();
                        // Here the flag means "matched", so the test below is inverted; the result
                        // is the same as for pushItems: marked unless the locale is listed.
                        boolean doFilter = false;
                        for (String code : codes) {
                            if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(current)) {
                                doFilter = true;
                            }
                        }
                        if (!doFilter) {
                            item.filtered = true;
                        }
                    } else if (!TextUtils.isEmpty(item.excludedCountries)) { // blacklist
                        String[] codes = item.excludedCountries.split(",");
                        String current = Locale.getDefault().toString();
                        boolean doFilter = false;
                        for (String code : codes) {
                            if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(current)) {
                                doFilter = true;
                            }
                        }
                        if (doFilter) {
                            item.filtered = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据 country 剔除不符合国家地区的启动广告
     */
    public void filterCountriesSplash() {
        // Unlike the push filter this removes entries, so they stay out until RebuildAdListsTask
        // rebuilds the lists.
        synchronized (splashItems) {
            for (Iterator it = splashItems.iterator(); it.hasNext(); ) {
                AdListEntry item = (AdListEntry) it.next();
                boolean doFilter = false;
                if (!TextUtils.isEmpty(item.countries)) { // whitelist has higher precedence
                    String[] codes = item.countries.split(",");
                    String current = Locale.getDefault().toString();
                    boolean doCheck = true;
                    for (String code : codes) {
                        if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(current)) {
                            doCheck = false;
                        }
                    }
                    // With countries "en_US,de_DE" and locale "fr_FR" doCheck stays true and the
                    // entry is removed; with locale "de_DE" it stays.
                    doFilter = doCheck;
                } else if (!TextUtils.isEmpty(item.excludedCountries)) { // blacklist
                    String[] codes = item.excludedCountries.split(",");
                    String current = Locale.getDefault().toString();
                    boolean doCheck = false;
                    for (String code : codes) {
                        if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(current)) {
                            doCheck = true;
                        }
                    }
                    doFilter = doCheck;
                }
                if (doFilter) {
                    it.remove();
                }
            }
        }
        // RebuildAdListsTask copies each entry's country fields onto its SplashInfo, so this pass
        // removes the matching positions from splash.
        synchronized (splash) {
            for (Iterator it = splash.iterator(); it.hasNext(); ) {
                SplashInfo item = (SplashInfo) it.next();
                boolean doFilter = false;
                if (!TextUtils.isEmpty(item.countries)) { // whitelist has higher precedence
                    String[] codes = item.countries.split(",");
                    String current = Locale.getDefault().toString();
                    boolean doCheck = true;
                    for (String code : codes) {
                        if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(current)) {
                            doCheck = false;
                        }
                    }
                    doFilter = doCheck;
                } else if (!TextUtils.isEmpty(item.excludedCountries)) { // blacklist
                    String[] codes = item.excludedCountries.split(",");
                    String current = Locale.getDefault().toString();
                    boolean doCheck = false;
                    for (String code : codes) {
                        if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(current)) {
                            doCheck = true;
                        }
                    }
                    doFilter = doCheck;
                }
                if (doFilter) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Initialize analytics
     * @param application Application
     */
    public void initUmeng(Application application) {
        // Holds the instance lock for the whole update, so two calls cannot interleave their
        // writes to AdConfig.
        synchronized (this) {
            // facebook ad size
            Map config = AdUtils.parseConfigMap();
            if (config != null && config.size() > 0 && config.get("facebookSize") != null) {
                String size = (String) config.get("facebookSize");
                try {
                    // A value that is not a number leaves AdConfig.facebookSize unchanged, because
                    // the exception is ignored.
                    AdConfig.facebookSize = Integer.parseInt(size);
                } catch (Exception e) {
                }
            }
            config = AdUtils.parseConfigMap();
            if (config != null && config.size() > 0) {
                // fetch keywords
                if (config.get("tag") != null) {
                    String tags = (String) config.get("tag");
                    // Only the whole string is trimmed; spaces around single tags are removed
                    // later, when hit() compares them.
                    tags = tags.trim();
                    // TextUtils.split returns an empty array for an empty string, which sortSplash
                    // then treats as no tags.
                    AdConfig.tags = TextUtils.split(tags, ",");
                }
                // ad delay, given in seconds
                if (config.get("ad_delay") != null) {
                    String delay = (String) config.get("ad_delay");
                    try {
                        // The value is given in seconds and stored in milliseconds: "3" gives
                        // 3000; a non-number leaves the old value.
                        AdConfig.adDelay = Integer.parseInt(delay) * 1000;
                    } catch (Exception e) {
                    }
                }
                // fetch Sticker flag
                if (config.get("stickeez") != null) {
                    String sticker = (String) config.get("stickeez");
                    try {
                        // Any value other than "on", ignoring case, turns the flag off.
                        AdConfig.stickeez = "on".equalsIgnoreCase(sticker);
                    } catch (Exception e) {
                    }
                }
            }
            // fetch admob, facebook, inmobis, baidus ids here
            Map networkIds = AdUtils.parseConfigMap();
            if (networkIds != null && networkIds.size() > 0) {
                // Each ID is written only when its key is non-empty, so a missing key keeps the
                // value AdConfig already holds.
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("admob"))) {
                    AdConfig.admobId = (String) networkIds.get("admob");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("admob_full"))) {
                    AdConfig.admobFullId = (String) networkIds.get("admob_full");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("admob_n"))) {
                    AdConfig.admobNativeId = (String) networkIds.get("admob_n");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("fb"))) {
                    AdConfig.fbId = (String) networkIds.get("fb");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("fb_f"))) {
                    AdConfig.fbFullId = (String) networkIds.get("fb_f");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("fb_n"))) {
                    AdConfig.fbNativeId = (String) networkIds.get("fb_n");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("fbns"))) {
                    // With "a,b" the first ID is a and the second is b; with "a" only the first is
                    // written and the second keeps its old value, or falls back to fbNativeId if
                    // that is empty.
                    String[] ss = ((String) networkIds.get("fbns")).split(",");
                    if (ss.length > 0) {
                        AdConfig.fbNativeFirst = ss[0];
                    }
                    if (ss.length > 1) {
                        AdConfig.fbNativeSecond = ss[1];
                    }
                    if (TextUtils.isEmpty(AdConfig.fbNativeFirst)) {
                        AdConfig.fbNativeFirst = AdConfig.fbNativeId;
                    }
                    if (TextUtils.isEmpty(AdConfig.fbNativeSecond)) {
                        AdConfig.fbNativeSecond = AdConfig.fbNativeId;
                    }
                } else {
                    // Without fbns both native IDs are set to fbNativeId, which may have just been
                    // set from fb_n above.
                    AdConfig.fbNativeFirst = AdConfig.fbNativeId;
                    AdConfig.fbNativeSecond = AdConfig.fbNativeId;
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("vungle"))) {
                    AdConfig.vungleId = (String) networkIds.get("vungle");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("unity"))) {
                    AdConfig.unityGameId = (String) networkIds.get("unity");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("adcolony"))) {
                    AdConfig.adcolonyId = (String) networkIds.get("adcolony");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("adcolony_z"))) {
                    AdConfig.adcolonyZone = (String) networkIds.get("adcolony_z");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("inmobis"))) {
                    // The comma-separated value becomes an array; empty parts between commas are
                    // kept, except trailing ones, which split drops.
                    AdConfig.inmobiIds = ((String) networkIds.get("inmobis")).split(",");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("baidus"))) {
                    AdConfig.baiduIds = ((String) networkIds.get("baidus")).split(",");
                }
            }
            networkIds = AdUtils.parseConfigMap();
            if (networkIds != null && networkIds.size() > 0) {
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("admob"))) {
                    AdConfig.admobId = (String) networkIds.get("admob");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("admob_full"))) {
                    AdConfig.admobFullId = (String) networkIds.get("admob_full");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("admob_n"))) {
                    AdConfig.admobNativeId = (String) networkIds.get("admob_n");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("fb"))) {
                    AdConfig.fbId = (String) networkIds.get("fb");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("fb_f"))) {
                    AdConfig.fbFullId = (String) networkIds.get("fb_f");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("fb_n"))) {
                    AdConfig.fbNativeId = (String) networkIds.get("fb_n");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("fbns"))) {
                    String[] ss = ((String) networkIds.get("fbns")).split(",");
                    if (ss.length > 0) {
                        AdConfig.fbNativeFirst = ss[0];
                    }
                    if (ss.length > 1) {
                        AdConfig.fbNativeSecond = ss[1];
                    }
                    if (TextUtils.isEmpty(AdConfig.fbNativeFirst)) {
                        AdConfig.fbNativeFirst = AdConfig.fbNativeId;
                    }
                    if (TextUtils.isEmpty(AdConfig.fbNativeSecond)) {
                        AdConfig.fbNativeSecond = AdConfig.fbNativeId;
                    }
                } else {
                    AdConfig.fbNativeFirst = AdConfig.fbNativeId;
                    AdConfig.fbNativeSecond = AdConfig.fbNativeId;
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("vungle"))) {
                    AdConfig.vungleId = (String) networkIds.get("vungle");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("unity"))) {
                    AdConfig.unityGameId = (String) networkIds.get("unity");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("adcolony"))) {
                    AdConfig.adcolonyId = (String) networkIds.get("adcolony");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("adcolony_z"))) {
                    AdConfig.adcolonyZone = (String) networkIds.get("adcolony_z");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("inmobis"))) {
                    AdConfig.inmobiIds = ((String) networkIds.get("inmobis")).split(",");
                }
                if (!TextUtils.isEmpty((CharSequence) networkIds.get("baidus"))) {
                    AdConfig.baiduIds = ((String) networkIds.get("baidus")).split(",");
                }
            }
            // own banner and exit ad from config
            Map banner = AdUtils.parseConfigMap();
            if (banner != null && banner.size() > 0) {
                // The value of mybanner is stored in AdConfig.adMode.
                if (!TextUtils.isEmpty((CharSequence) banner.get("mybanner")))
                    AdConfig.adMode = (String) banner.get("mybanner");
                if (!TextUtils.isEmpty((CharSequence) banner.get("exit"))) {
                    AdConfig.exitAd = (String) banner.get("exit");
                }
            }
            Map bannerRate = AdUtils.parseConfigMap();
            if (bannerRate != null && bannerRate.size() > 0) {
                if (!TextUtils.isEmpty((CharSequence) bannerRate.get("set"))) {
                    AdConfig.bannerSet = (String) bannerRate.get("set");
                }
            }
            Map bannerRateAlt = AdUtils.parseConfigMap();
            if (bannerRateAlt != null && bannerRateAlt.size() > 0) {
                if (!TextUtils.isEmpty((CharSequence) bannerRateAlt.get("set"))) {
                    AdConfig.bannerSetAlt = (String) bannerRateAlt.get("set");
                }
            }
            // splits for admob
            Map splits = AdUtils.parseConfigMap();
            if (splits != null && splits.size() > 0 && !TextUtils.isEmpty((CharSequence) splits.get("admob"))) {
                // The admob key, split on commas, supplies this list of IDs.
                AdConfig.admobIds = ((String) splits.get("admob")).split(",");
            }
            splits = AdUtils.parseConfigMap();
            if (splits != null && splits.size() > 0 && !TextUtils.isEmpty((CharSequence) splits.get("admob"))) {
                AdConfig.admobIdsAlt = ((String) splits.get("admob")).split(",");
            }
            // show Installer Ads or not
            Map installerAds = AdUtils.parseConfigMap();
            if (installerAds != null && installerAds.size() > 0) {
                // getLanguage() gives only the language part, such as "en", so the lists below are
                // compared by language, not by full locale.
                String language = BaseApplication.getInstance().getResources().getConfiguration().locale.getLanguage();
                String launchCountries = (String) installerAds.get("launch_country");
                if (TextUtils.isEmpty(launchCountries)) { // all
                    AdConfig.launchCountryFlag = true;
                } else if (!launchCountries.toLowerCase().contains(language.toLowerCase())) {
                    AdConfig.launchCountryFlag = true;
                }
                // installer take effect or not
                String exe = (String) installerAds.get("exe");
                // exe must be exactly "1"; then an empty country list enables the installer, and a
                // list that contains the language enables it too.
                if ("1".equals(exe)) {
                    String countries = (String) installerAds.get("country");
                    if (TextUtils.isEmpty(countries)) {
                        AdConfig.installerEnabled = true;
                    } else if (countries.toLowerCase().contains(language.toLowerCase())) {
                        AdConfig.installerEnabled = true;
                    }
                } else {
                    // Any other exe value, or none, turns the installer off.
                    AdConfig.installerEnabled = false;
                }
            } else {
                // With no config at all, the installer is off and the launch flag is on.
                AdConfig.installerEnabled = false;
                AdConfig.launchCountryFlag = true;
            }
        }
    }

    /**
     * 获取新 zip 的版本号
     *
     * @return the version of the config zip, or null
     */
    private String getNewZipVersion() {
        Map defaultConfig = AdUtils.parseConfigMap();
        Map config;
        // Locale.CHINA equals only zh_CN, so here the choice rests on an exact locale match rather
        // than on PlayStoreChecker as in autoDownZip.
        if (Locale.CHINA.equals(Locale.getDefault())) {
            config = AdUtils.parseConfigMap();
            String gp = (String) config.get("use_gp");
            boolean useGp = !TextUtils.isEmpty(gp) && ("true".equals(gp) || "on".equals(gp) || "1".equals(gp));
            if (!useGp) {
                config = defaultConfig;
            }
        } else {
            config = defaultConfig;
        }
        if (config != null) {
            // A missing version key gives null, which initItems treats as no update.
            return (String) config.get("version");
        }
        return null;
    }

    /**
     * Counts how many of the given tags match the other ones
     *
     * @param codes  codes
     * @param result result
     * @return number of matches, 0 on error
     */
    private int hit(String[] codes, String[] result) {
        // Counts every matching pair, ignoring case and surrounding spaces: codes {"puzzle",
        // "Kids"} against {"kids ", "puzzle"} gives 2, and a duplicate tag counts again.
        int value = 0;
        try {
            for (int i = 0; i < codes.length; i++) {
                String code = codes[i].trim();
                for (int j = 0; j < result.length; j++) {
                    String ret = result[j].trim();
                    if (code.equalsIgnoreCase(ret)) {
                        value++;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null array or element, makes the whole count 0.
            value = 0;
        }
        return value;
    }

    /**
     * 启动一个后台线程
     *
     * @param runnable Runnable
     */
    public void submit(Runnable runnable) {
        // Runs the task on the shared pool; once onTerminate has shut it down, execute() throws
        // RejectedExecutionException.
        executors.execute(runnable);
    }

    /**
     * Download Bitmap ( invoke after image ad parsed )
     *
     * @param url url
     */
    public void downloadResources(final String url) {
        if (url == null || url.trim().length() == 0)
            return;
        // The cache name is "img-" plus the hash code of the URL, or of its last path segment when
        // there is a slash after position 0.
        String filePath = GameApplication.BITMAPCACHE + File.separator + "img-" + url.hashCode();
        int index = url.lastIndexOf('/');
        if (index > 0) {
            // Example: a URL ending in "/a.png" uses the hash code of "a.png", so URLs ending in
            // the same file name share one cache file.
            filePath = GameApplication.BITMAPCACHE + File.separator + "img-" + url.substring(index + 1).hashCode();
        }
        final File file = new File(filePath);
        // An existing file counts as cached and no download is queued.
        if (!file.exists()) {
            submit(new DownloadImageTask(this, filePath, url));
        }
    }

    /**
     * Get config from json
     *
     * @param json json
     * @return config
     */
    public String getJsonString(String json) {
        String result = "";
        // An empty or null name returns "" without touching the file system.
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        // getFileStreamPath resolves the name inside the app's private files directory.
        File file = getFileStreamPath(json);
        if (file != null) {
            try {
                Scanner scanner = new Scanner(file, "UTF-8");
                StringBuilder builder = new StringBuilder();
                while (scanner.hasNextLine()) {
                    // Lines are joined without newlines, which suits JSON but removes any line
                    // breaks inside the text.
                    builder.append(scanner.nextLine());
                }
                result = builder.toString();
                scanner.close();
            } catch (Exception e) {
            }
        }
        // A missing or unreadable file also gives "", because the Scanner exception is caught.
        return result;
    }

    /**
     * Get Splash By Package
     *
     * @param packageName package name
     * @return SplashInfo
     */
    public SplashInfo getSplash(String packageName) {
        if (splash == null || splash.size() <= 0) {
            return null;
        }
        // Returns the first SplashInfo whose package name matches exactly; the walk over the
        // synchronized list is not inside a synchronized block.
        for (Iterator it = splash.iterator(); it.hasNext(); ) {
            SplashInfo info = (SplashInfo) it.next();
            if (info.packageName.equals(packageName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Initialize local files
     */
    public void initLocalFiles() {
        boolean missing = false;
        String oldZip = getConfiguration().getZipFiles();
        if (oldZip != null) {
            // Each comma-separated name from AppConfig is checked under getFilesDir(); one missing
            // file is enough to trigger a new download.
            String[] ss = oldZip.split(",");
            for (String f : ss) {
                try {
                    File child = new File(getFilesDir(), f);
                    if (!child.exists()) {
                        missing = true;
                    }
                } catch (Exception e) {
                }
            }
        }
        // Example: stored "a,b" with b gone deletes a and calls autoDownZip; with no stored names,
        // missing stays false and the local config.json is parsed.
        if (missing) {
            if (oldZip != null) { // delete old
                String[] ss = oldZip.split(",");
                for (String f : ss) {
                    try {
                        File child = new File(getFilesDir(), f);
                        if (child.exists()) {
                            child.delete();
                        }
                    } catch (Exception e) {
                    }
                }
            }
            autoDownZip();
        } else {
            // Hands config.json to ParseConfigTask on the pool.
            parseZipDir("config.json", false);
        }
    }

    /**
     * Get Game Ad Params
     *
     * @return map
     */
    public Map getGameAdParams() {
        // The branch follows AdConfig.bannerSet ("0", "2" or anything else) and then the Play
        // Store and locale checks; each branch returns AdUtils.parseConfigMap().
        if (AdConfig.bannerSet.equalsIgnoreCase("0")) {
            return AdUtils.parseConfigMap();
        } else if (AdConfig.bannerSet.equalsIgnoreCase("2")) {
            if (PlayStoreChecker.getInstance().isChineseLocale()) {
                return AdUtils.parseConfigMap();
            } else {
                return AdUtils.parseConfigMap();
            }
        } else {
            if (PlayStoreChecker.getInstance().isPlayStoreInstalled()) {
                return AdUtils.parseConfigMap();
            } else {
                if (PlayStoreChecker.getInstance().isChineseLocale()) {
                    return AdUtils.parseConfigMap();
                } else {
                    return AdUtils.parseConfigMap();
                }
            }
        }
    }

    /**
     * Get Banner Ad Params
     *
     * @return map
     */
    public Map getBannerParams() {
        if (AdConfig.bannerSet.equalsIgnoreCase("0")) {
            return AdUtils.parseConfigMap();
        } else if (AdConfig.bannerSet.equalsIgnoreCase("2")) {
            if (PlayStoreChecker.getInstance().isChineseLocale()) {
                return AdUtils.parseConfigMap();
            } else {
                return AdUtils.parseConfigMap();
            }
        } else {
            if (PlayStoreChecker.getInstance().isPlayStoreInstalled()) {
                return AdUtils.parseConfigMap();
            } else {
                if (PlayStoreChecker.getInstance().isChineseLocale()) {
                    return AdUtils.parseConfigMap();
                } else {
                    return AdUtils.parseConfigMap();
                }
            }
        }
    }

    /**
     * 获取应用配置信息
     *
     * @return AppConfig
     */
    public AppConfig getConfiguration() {
        // Null until onCreate creates the AppConfig.
        return configuration;
    }

}
