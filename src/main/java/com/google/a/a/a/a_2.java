/*
 * Protobuf nano message with one string, field 1, where the empty string is the default and is
 * never written. The sizer and writer use the same emptiness test, so their byte counts agree.
 */
package com.google.a.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class a_2 extends MessageNano {

    public String a = "";

    public a_2() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.a.equals("")) {
            // Tag, length prefix and UTF-8 bytes: an a of "hi" costs 1 + 1 + 2 = 4 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
        }
        return size;
    }

    /**
     * Reads tags until tag 0, or until parseUnknownField returns false. Tag 10 is field 1 times 8 plus 2.
     */
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field 1 overwrites, so the last value in the input wins.
                    this.a = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (!this.a.equals("")) {
            output.writeString(1, this.a);
        }
        super.writeTo(output);
    }

}
