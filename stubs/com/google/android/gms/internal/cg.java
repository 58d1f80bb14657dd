// Stands in for Google Play services' protobuf-nano CodedInputByteBufferNano (shrunk name cg).
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class cg {

    final CodedInputByteBufferNano in;

    public cg(final byte[] buf) {
        this.in = CodedInputByteBufferNano.newInstance(buf);
    }

    /** Reads a field tag; 0 at the end of the input or of the message being read. */
    public int a() throws co {
        try {
            return this.in.readTag();
        } catch (IOException e) {
            throw co.a(e);
        }
    }

    public long b() throws co {
        try {
            return this.in.readInt64();
        } catch (IOException e) {
            throw co.a(e);
        }
    }

    public int c() throws co {
        try {
            return this.in.readInt32();
        } catch (IOException e) {
            throw co.a(e);
        }
    }

    public boolean d() throws co {
        try {
            return this.in.readBool();
        } catch (IOException e) {
            throw co.a(e);
        }
    }

    public String e() throws co {
        try {
            return this.in.readString();
        } catch (IOException e) {
            throw co.a(e);
        }
    }

    /** Reads a length-delimited message into msg. */
    public void a(final cp msg) throws co, UnsupportedEncodingException {
        try {
            final int limit = this.in.pushLimit(this.in.readRawVarint32());
            msg.a(this);
            this.in.checkLastTagWas(0);
            this.in.popLimit(limit);
        } catch (co | UnsupportedEncodingException e) {
            throw e;
        } catch (IOException e) {
            throw co.a(e);
        }
    }

}
