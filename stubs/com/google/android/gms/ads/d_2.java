// Stand-in for Google Mobile Ads' AdRequest (shrunk name d_2).
package com.google.android.gms.ads;

public final class d_2 {
}
