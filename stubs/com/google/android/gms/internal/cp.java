// Stands in for Google Play services' protobuf-nano MessageNano base class (shrunk name cp).
package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

public abstract class cp {

    /** The size last worked out by getSerializedSize(); -1 while unknown. */
    public int S = -1;

    /** Byte count of the fields this class writes; the base class writes none. */
    protected int a() {
        return 0;
    }

    /** Works out the size of the message, keeps it in S and returns it. */
    public final int getSerializedSize() {
        this.S = a();
        return this.S;
    }

    /** Reads fields from cg until the end of the input or of this message. */
    public abstract cp a(cg cg) throws co, UnsupportedEncodingException;

    /** Writes the fields of the base class: there are none. */
    public void a(final ch ch) throws ci {
    }

}
