/*
 * compare casts both arguments and delegates to the typed method, so objects that are not
 * SplashInfo throw ClassCastException.
 */
package com.lantara.brqzrc.oper;

import app.ads.SplashInfo;

import java.util.Comparator;

/**
 * Orders SplashInfo by hits, highest first, matching SplashItemHitsComparator.
 */
class SplashInfoHitsComparator implements Comparator {

    final BaseApplication app;

    SplashInfoHitsComparator(BaseApplication application) {
        this.app = application;
    }

    public int compareByHitsDesc(SplashInfo a, SplashInfo b) {
        // Negation puts higher hits first: hits 7 and 3 give -4, so the 7 entry sorts ahead.
        return -(a.hits - b.hits);
    }

    public int compare(Object o1, Object o2) {
        return compareByHitsDesc((SplashInfo) o1, (SplashInfo) o2);
    }

}
