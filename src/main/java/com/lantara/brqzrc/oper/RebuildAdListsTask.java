/*
 * Refills the four BaseApplication lists from the parser that ParseConfigTask passes in. Each
 * splash and push entry's own json file is read with getJsonString and parsed into SplashInfo or
 * NotificationData. The country fields are then copied onto the result so that the country filters
 * apply the same rules to both lists. Splash work runs under the splashItems then splash locks and
 * ends with sorting and filtering. Push data is only rebuilt here; currentNotification filters it
 * each time it is called.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdConfig;
import app.ads.AdListEntry;
import app.ads.ConfigParser;
import app.ads.AdItem;
import app.ads.GameListParser;
import app.ads.NotificationData;
import app.ads.PushParser;
import app.ads.SplashInfo;
import app.ads.SplashParser;

import android.text.TextUtils;

/**
 * Second parse stage, run on the executor after ParseConfigTask. It rebuilds the splash, game
 * and push lists from the parsed config.
 */
class RebuildAdListsTask implements Runnable {

    final ParseConfigTask owner;
    final ConfigParser parser;

    RebuildAdListsTask(ParseConfigTask owner, ConfigParser parser) {
        this.owner = owner;
        this.parser = parser;
    }

    public void run() {
        // Same lock order as currentSplash and filterInstallPackages, so the nested locks are
        // always taken in one order.
        synchronized (owner.app.splashItems) {
            synchronized (owner.app.splash) {
                // The old entries are dropped before the new ones are added, so earlier results do
                // not mix with the new config.
                owner.app.splashItems.clear();
                owner.app.splashItems.addAll(parser.getSplashItems());
                owner.app.splash.clear();
                int count = owner.app.splashItems.size();
                for (int i = 0; i < count; i++) {
                    try {
                        AdListEntry item = (AdListEntry) owner.app.splashItems.get(i);
                        // Each entry names its own json file in the files directory; an empty or
                        // missing file gives "" to the parser.
                        SplashParser sp = new SplashParser(owner.app.getJsonString(item.jsonFile));
                        sp.parse();
                        SplashInfo info = sp.getResult();
                        if (info != null)
                            item.packageName = info.packageName;
                        if (info != null)
                            item.tags = info.tags;
                        // The country fields are copied so that filterCountriesSplash removes the
                        // SplashInfo at the same positions as its AdListEntry.
                        info.countries = item.countries;
                        info.excludedCountries = item.excludedCountries;
                        if (!TextUtils.isEmpty(info.imageUrl) && info.imageUrl.startsWith("http://")) {
                            owner.app.downloadResources(info.imageUrl);
                        }
                        owner.app.splash.add(info);
                    } catch (Exception e) {
                    }
                }
                // Order matters: sortSplash sets hits and weights first, then installed and
                // related packages are removed, then entries for other countries; all of it runs
                // under both locks.
                owner.app.sortSplash();
                owner.app.filterInstallPackages(0);
                owner.app.filterCountriesSplash();
            }
        }
        // Set after the splash locks are released, once the splash lists are complete.
        AdConfig.splashLoaded = true;
        if (!TextUtils.isEmpty(AdConfig.moreAppsUrl)) {
            String gamesFile = "apps.more";
            // The file name is the part after the last slash: a URL ending in "/list.json" reads
            // "list.json"; with no slash the default "apps.more" is used.
            int m = AdConfig.moreAppsUrl.lastIndexOf("/");
            if (m >= 0) {
                gamesFile = AdConfig.moreAppsUrl.substring(m + 1);
            }
            String data = owner.app.getJsonString(gamesFile);
            GameListParser gp = new GameListParser(data);
            gp.parse();
            // gameItems is cleared and refilled without a lock around the two steps.
            owner.app.gameItems.clear();
            owner.app.gameItems.addAll(gp.getItems());
            int count2 = owner.app.gameItems.size();
            for (int i = 0; i < count2; i++) {
                AdItem item = (AdItem) owner.app.gameItems.get(i);
                if (!TextUtils.isEmpty(item.iconUrl) && item.iconUrl.startsWith("http://")) {
                    owner.app.downloadResources(item.iconUrl);
                }
            }
            if (owner.app.getApplicationContext() instanceof GameApplication) {
                ((GameApplication) owner.app.getApplicationContext()).initAppData(data);
            }
        }
        // Push data is rebuilt but not filtered here; currentNotification marks installed, skipped
        // and country-blocked entries on each call.
        owner.app.pushItems.clear();
        owner.app.pushItems.addAll(parser.getPushItems());
        owner.app.push.clear();
        int count2 = owner.app.pushItems.size();
        for (int i = 0; i < count2; i++) {
            try {
                AdListEntry item = (AdListEntry) owner.app.pushItems.get(i);
                PushParser pp = new PushParser(owner.app.getJsonString(item.jsonFile));
                pp.parse();
                NotificationData nd = pp.getResult();
                if (nd != null)
                    item.packageName = nd.packageName;
                if (nd != null)
                    item.tags = nd.tags;
                // The country fields are copied so that filterCountriesPush can mark the
                // NotificationData with the same rules as its AdListEntry.
                nd.countries = item.countries;
                nd.excludedCountries = item.excludedCountries;
                if (!TextUtils.isEmpty(nd.imageUrl) && nd.imageUrl.startsWith("http://")) {
                    owner.app.downloadResources(nd.imageUrl);
                }
                owner.app.push.add(nd);
            } catch (Exception e) {
            }
        }
    }

}
