/*
 * Orders AdListEntry values by hits, highest first, for sortSplash: with hits 3 and 1 the result
 * is -2, so the entry with 3 comes first.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdListEntry;

import java.util.Comparator;

class SplashItemHitsComparator implements Comparator {

    final BaseApplication app;

    SplashItemHitsComparator(BaseApplication application) {
        this.app = application;
    }

    public int compareByHitsDesc(AdListEntry a, AdListEntry b) {
        return -(a.hits - b.hits);
    }

    public int compare(Object o1, Object o2) {
        return compareByHitsDesc((AdListEntry) o1, (AdListEntry) o2);
    }

}
