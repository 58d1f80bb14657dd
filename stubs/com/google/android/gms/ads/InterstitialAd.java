// Stand-in for Google Mobile Ads' InterstitialAd: never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(final Context context) {
    }

    public void setAdUnitId(final String adUnitId) {
    }

    public void loadAd(final AdRequest request) {
    }

    public void setAdListener(final AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

}
