// Stand-in for Google Mobile Ads' AdListener (shrunk name a_2); the stand-in ad never calls it.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** onAdOpened */
    public void a() {
    }

    /** onAdFailedToLoad */
    public void a(final int errorCode) {
    }

    /** onAdLeftApplication */
    public void b() {
    }

    /** onAdClosed */
    public void c() {
    }

    /** onAdLoaded */
    public void d() {
    }

}
