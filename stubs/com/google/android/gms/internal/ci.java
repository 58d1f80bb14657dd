// Stands in for Google Play services' protobuf-nano CodedOutputByteBufferNano.OutOfSpaceException (shrunk name ci).
package com.google.android.gms.internal;

import java.io.IOException;

public class ci extends IOException {

    public ci(final String message) {
        super(message);
    }

}
