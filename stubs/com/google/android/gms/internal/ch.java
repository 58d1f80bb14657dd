// Stands in for Google Play services' protobuf-nano CodedOutputByteBufferNano (shrunk name ch).
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class ch {

    private final CodedOutputByteBufferNano out;

    public ch(final byte[] buf) {
        this.out = CodedOutputByteBufferNano.newInstance(buf);
    }

    public static int a(final int field, final String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int a(final int field, final long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int a(final int field, final int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    /** Size of a bool field: the same for true and false. */
    public static int a(final int field) {
        return CodedOutputByteBufferNano.computeBoolSize(field, false);
    }

    /** Size of a nested message field; keeps the message size in msg.S for the writer. */
    public static int a(final int field, final cp msg) {
        final int size = msg.getSerializedSize();
        return CodedOutputByteBufferNano.computeTagSize(field) + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }

    public void b(final int field, final String value) throws ci {
        try {
            this.out.writeString(field, value);
        } catch (IOException e) {
            throw new ci(e.getMessage());
        }
    }

    public void d(final int field, final long value) throws ci {
        try {
            this.out.writeInt64(field, value);
        } catch (IOException e) {
            throw new ci(e.getMessage());
        }
    }

    public void b(final int field, final int value) throws ci {
        try {
            this.out.writeInt32(field, value);
        } catch (IOException e) {
            throw new ci(e.getMessage());
        }
    }

    public void a(final int field, final boolean value) throws ci {
        try {
            this.out.writeBool(field, value);
        } catch (IOException e) {
            throw new ci(e.getMessage());
        }
    }

    /** Writes a nested message: tag, length (msg.S, worked out if unknown), then its fields. */
    public void b(final int field, final cp msg) throws ci {
        try {
            this.out.writeTag(field, 2);
            this.out.writeRawVarint32(msg.S < 0 ? msg.getSerializedSize() : msg.S);
        } catch (IOException e) {
            throw new ci(e.getMessage());
        }
        msg.a(this);
    }

}
