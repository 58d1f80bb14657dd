// Stands in for a Google Play services message (shrunk name d): b field 38; its own fields are not known.
package com.google.a.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class d extends MessageNano {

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
