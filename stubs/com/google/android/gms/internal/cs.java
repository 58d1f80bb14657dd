// Stands in for Google Play services' protobuf-nano WireFormatNano (shrunk name cs).
package com.google.android.gms.internal;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class cs {

    private cs() {
    }

    /** Skips the field of an unknown tag; false for an end-group tag. */
    public static boolean a(final cg cg, final int tag) throws co {
        try {
            return WireFormatNano.parseUnknownField(cg.in, tag);
        } catch (IOException e) {
            throw co.a(e);
        }
    }

    /** Counts the run of fields with this tag starting at the current one, without consuming them. */
    public static int b(final cg cg, final int tag) throws co {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(cg.in, tag);
        } catch (IOException e) {
            throw co.a(e);
        }
    }

}
