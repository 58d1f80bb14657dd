// Stands in for Google Play services' SafeParcelReader (play-services-basement) and its ParseException;
// the layout is the one SafeParcelWriter writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelReader {

    /** Thrown on a bad object header or a field of the wrong size. */
    public static class ParseException extends RuntimeException {

        public ParseException(final String message, final Parcel p) {
            super(message + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
        }

    }

    private SafeParcelReader() {
    }

    private static int size(final Parcel p, final int header) {
        if ((header & 0xffff0000) != 0xffff0000) {
            return header >>> 16;
        }
        return p.readInt();
    }

    /** Reads an object header; returns the position where the object ends. */
    public static int validateObjectHeader(final Parcel p) {
        final int header = p.readInt();
        final int size = size(p, header);
        final int start = p.dataPosition();
        if ((header & 0xffff) != 0x4F45) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), p);
        }
        final int end = start + size;
        if (end < start || end > p.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, p);
        }
        return end;
    }

    /** Reads a string field; null for an empty one. */
    public static String createString(final Parcel p, final int header) {
        final int size = size(p, header);
        final int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        final String value = p.readString();
        p.setDataPosition(pos + size);
        return value;
    }

    public static int readInt(final Parcel p, final int header) {
        final int size = size(p, header);
        if (size != 4) {
            throw new ParseException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")", p);
        }
        return p.readInt();
    }

    /** Skips a field of an unknown id. */
    public static void skipUnknownField(final Parcel p, final int header) {
        final int size = size(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }

}
