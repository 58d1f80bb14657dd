// Stands in for Google Play services' SafeParcelWriter (play-services-basement).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * A field header is one int: the field id in the low 16 bits and the size in the high 16 bits, or
 * 0xffff there and the size in the next int. An object is a field with id 0x4F45 whose size is
 * written in when the object ends.
 */
public final class SafeParcelWriter {

    private SafeParcelWriter() {
    }

    private static void header(final Parcel p, final int id, final int size) {
        if (size >= 0xffff) {
            p.writeInt(0xffff0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt(size << 16 | id);
        }
    }

    /** Starts a field whose size is not known yet; returns where its data starts. */
    private static int begin(final Parcel p, final int id) {
        p.writeInt(0xffff0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** Starts an object; returns the start to hand to finishObjectHeader at its end. */
    public static int beginObjectHeader(final Parcel p) {
        return begin(p, 0x4F45);
    }

    /** Ends the object or field begun at start by writing in its size. */
    public static void finishObjectHeader(final Parcel p, final int start) {
        final int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    /** A null value is left out, or written as an empty field when writeNull is true. */
    public static void writeString(final Parcel p, final int id, final String value, final boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                header(p, id, 0);
            }
            return;
        }
        final int start = begin(p, id);
        p.writeString(value);
        finishObjectHeader(p, start);
    }

    public static void writeInt(final Parcel p, final int id, final int value) {
        header(p, id, 4);
        p.writeInt(value);
    }

}
