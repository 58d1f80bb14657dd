// Stands in for Google Play services' places UserDataType (the value UserDataTypeCreator parcels).
package com.google.android.gms.location.places;

public final class UserDataType {

    /** Version, field id 1000. */
    public final int versionCode;
    /** Field id 1. */
    public final String g;
    /** Field id 2. */
    public final int h;

    public UserDataType(final int versionCode, final String g, final int h) {
        this.versionCode = versionCode;
        this.g = g;
        this.h = h;
    }

}
