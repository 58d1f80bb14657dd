/*
 * Reads and writes UserDataType in the SafeParcel layout: an object header with a size, then
 * tagged fields (id 1 for g, id 2 for h, id 1000 for versionCode). writeToParcel writes the fields
 * and then fills in the header size, and createFromParcel reads fields up to that recorded end.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserDataTypeCreator implements Parcelable.Creator {
    static void writeToParcel(UserDataType userDataType, Parcel out) {
        int i = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(out);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, 1, userDataType.g, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(out, 1000, userDataType.versionCode);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(out, 2, userDataType.h);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(out, i);
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int versionCode = 0;
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(in);
        String str = null;
        int i = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of each field header hold the field id, and the rest encodes the
            // field's length, which the reader calls use.
            switch (65535 & header) {
                case 1:
                    str = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    i = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(in, header);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(in, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so the values already read
                    // stay as they are.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Stopping exactly on end means every field fit inside the declared size, and reading past
        // it throws.
        if (in.dataPosition() == end) {
            return new UserDataType(versionCode, str, i);
        }
        throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Overread allowed size end=" + end, in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserDataType[i];
    }
}
