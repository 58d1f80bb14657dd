// Stand-in for Google Mobile Ads' AdListener; the stand-in ad never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(final int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

}
