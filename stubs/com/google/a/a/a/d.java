// Stands in for a Google Play services message (shrunk name d): b field 38; its own fields are not known.
package com.google.a.a.a;

import com.google.android.gms.internal.cg;
import com.google.android.gms.internal.co;
import com.google.android.gms.internal.cp;
import com.google.android.gms.internal.cs;

import java.io.UnsupportedEncodingException;

public final class d extends cp {

    /** Skips every field, as none is known, until tag 0 or an end-group tag. */
    @Override
    public cp a(final cg cg) throws co, UnsupportedEncodingException {
        while (true) {
            final int tag = cg.a();
            if (tag == 0 || !cs.a(cg, tag)) {
                return this;
            }
        }
    }

}
