// Stand-in for Google Mobile Ads' AdRequest.Builder (shrunk name e_2).
package com.google.android.gms.ads;

public final class e_2 {

    /** build */
    public d_2 a() {
        return new d_2();
    }

}
