// Stands in for Google Play services' protobuf-nano InvalidProtocolBufferNanoException (shrunk name co).
package com.google.android.gms.internal;

import java.io.IOException;

public class co extends IOException {

    public co(final String message) {
        super(message);
    }

    /** Hands on a failure of the protobuf-javanano reader under this name. */
    static co a(final IOException e) {
        return e instanceof co ? (co) e : new co(e.getMessage());
    }

}
