// Stands in for a Google Play services message (shrunk name c): the repeated entry of b field 43; its own fields are not known.
package com.google.a.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class c extends MessageNano {

    private static final c[] EMPTY = new c[0];

    /** The empty array b.k starts from. */
    public static c[] emptyArray() {
        return EMPTY;
    }

    /** Skips every field, as none is known, until tag 0 or an end-group tag. */
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

}
