// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name j): never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class j {

    public j(final Context context) {
    }

    /** setAdUnitId */
    public void a(final String adUnitId) {
    }

    /** loadAd */
    public void a(final d_2 request) {
    }

    /** setAdListener */
    public void a(final a_2 listener) {
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show */
    public void b() {
    }

}
