/*
 * Round-trip tests for generated nano protobuf messages. Each test fills an instance, writes it
 * into a byte array sized by computeSerializedSize, merges those bytes into a fresh instance and
 * compares the fields. The shared write helper throws if the message needs more bytes than the
 * buffer holds.
 */
package com.google.a.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class MessageTest {

    private static byte[] write(final MessageNano msg, final int size) throws Exception {
        final byte[] buf = new byte[size];
        msg.writeTo(CodedOutputByteBufferNano.newInstance(buf));
        return buf;
    }

    @Test
    public void bRoundTripKeepsFieldsAndDropsUnknownEnumValue() throws Exception {
        final b m = new b();
        m.s = "session";
        m.b = "field 34";
        m.u = 3L;
        m.a = -1L;
        m.l = 1L << 40;
        m.o = false;
        m.n = 6;
        m.f = new d();
        m.k = new c[] {new c(), new c()};
        m.r = new e();
        final b r = new b();
        // The buffer is exactly computeSerializedSize long, so an undercount of the size would
        // fail here in writeTo.
        r.mergeFrom(CodedInputByteBufferNano.newInstance(write(m, m.computeSerializedSize())));
        assertEquals("session", r.s);
        assertEquals("field 34", r.b);
        assertArrayEquals(new Long[] {3L, -1L, 1L << 40}, new Long[] {r.u, r.a, r.l});
        assertEquals(Boolean.FALSE, r.o);
        assertEquals(Integer.valueOf(6), r.n);
        assertNotNull(r.f);
        assertNotNull(r.r);
        assertEquals(2, r.k.length);
        assertNotNull(r.k[1]);
        // t was never set on m, so nothing for it is written and it stays null after the merge.
        assertEquals(null, r.t);

        final b bad = new b();
        bad.n = 7;
        bad.O = "after";
        // This merges into r again, not into a fresh instance: the second message's n of 7 must
        // not replace the 6 already held, while its O is still read.
        r.mergeFrom(CodedInputByteBufferNano.newInstance(write(bad, bad.computeSerializedSize())));
        assertEquals(Integer.valueOf(6), r.n);
        assertEquals("after", r.O);
    }

    @Test
    public void a2RoundTripAndEmptyStringNotWritten() throws Exception {
        final a_2 m = new a_2();
        m.a = "abc";
        final a_2 r = new a_2();
        r.mergeFrom(CodedInputByteBufferNano.newInstance(write(m, m.computeSerializedSize())));
        assertEquals("abc", r.a);
        m.a = "";
        // An empty string counts for zero bytes, so writing into a zero-length buffer below
        // succeeds only because nothing is written.
        assertEquals(0, m.computeSerializedSize());
        write(m, 0);
    }

}
