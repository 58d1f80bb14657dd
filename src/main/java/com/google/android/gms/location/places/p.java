package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public final class p implements Parcelable.Creator {
    /**
     * Writes fields 1 and 2 plus the value under id 1000 inside one object header;
     * createFromParcel reads back the same ids.
     */
    static void a(UserDataType userDataType, Parcel out) {
        // i keeps the header start so the final call can write in the object size.
        int i = com.google.android.gms.common.internal.safeparcel.c.a(out);
        com.google.android.gms.common.internal.safeparcel.c.a(out, 1, userDataType.g, false);
        com.google.android.gms.common.internal.safeparcel.c.a(out, 1000, userDataType.f);
        com.google.android.gms.common.internal.safeparcel.c.a(out, 2, userDataType.h);
        com.google.android.gms.common.internal.safeparcel.c.a(out, i);
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int f = 0;
        // Returns the end position of this object; the loop must stop there.
        int validateObjectHeader = com.google.android.gms.common.internal.safeparcel.a_2.a(in);
        String str = null;
        int i = 0;
        while (in.dataPosition() < validateObjectHeader) {
            int readInt = in.readInt();
            // The low 16 bits of each field header hold the field id; unknown ids are skipped, so
            // extra fields do not break reading.
            switch (65535 & readInt) {
                case 1:
                    str = com.google.android.gms.common.internal.safeparcel.a_2.s(in, readInt);
                    break;
                case 2:
                    i = com.google.android.gms.common.internal.safeparcel.a_2.j(in, readInt);
                    break;
                case 1000:
                    f = com.google.android.gms.common.internal.safeparcel.a_2.j(in, readInt);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a_2.e(in, readInt);
                    break;
            }
        }
        // Ending past the end position means a field read beyond its declared size.
        if (in.dataPosition() == validateObjectHeader) {
            return new UserDataType(f, str, i);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b("Overread allowed size end=" + validateObjectHeader, in);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserDataType[i];
    }
}
