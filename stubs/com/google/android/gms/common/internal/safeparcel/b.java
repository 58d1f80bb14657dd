// Stands in for Google Play services' SafeParcelReader.ParseException (shrunk name b).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class b extends RuntimeException {

    public b(final String message, final Parcel p) {
        super(message + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
    }

}
