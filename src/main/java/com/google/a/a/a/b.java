/*
 * Protobuf nano message with forty-four fields: strings, int64 values, one int32 kept only for 0
 * through 6, one bool, two nested messages and one repeated nested message. computeSerializedSize
 * and writeTo walk the fields in the same order with the same skip tests, so the size matches the
 * bytes written, while mergeFrom maps each wire tag back to its field. Declaration order does not
 * follow field numbers, so the number passed in each method, not where a field is declared, ties
 * it to the wire.
 */
package com.google.a.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Every field is nullable, and a null field is neither counted nor written. Each field must use
 * the same number in computeSerializedSize(), mergeFrom() and writeTo(): 1 to 43, plus 201.
 */
public final class b extends MessageNano {

    /**
     * Fields 1 and 2. mergeFrom finds them under tags 10 and 18: the number shifted left three
     * bits, with wire type 2.
     */
    public String s = null;
    public String t = null;
    /**
     * Fields 3 to 12 in declaration order, each an int64 with wire type 0, so field 3 arrives as
     * tag 24.
     */
    public Long u = null;
    public Long v = null;
    public Long w = null;
    public Long x = null;
    public Long y = null;
    public Long z = null;
    public Long A = null;
    public Long B = null;
    public Long C = null;
    public Long D = null;
    /**
     * Field 13, a string, tag 106.
     */
    public String E = null;
    /**
     * Fields 14 to 20. From field 16 on, the tag needs two bytes, and 128 is the first such tag.
     */
    public Long F = null;
    public Long G = null;
    public Long H = null;
    public Long I = null;
    public Long J = null;
    public Long K = null;
    public Long L = null;
    /**
     * Fields 22 and 23. Field 21 is l, declared further down.
     */
    public Long M = null;
    public Long N = null;
    /**
     * Fields 27 and 29, strings. Field 28 is o.
     */
    public String O = null;
    public String P = null;
    /**
     * Fields 31 and 32, int64.
     */
    public Long Q = null;
    public Long R = null;
    /**
     * a through e are fields 33 to 37, with b the one string among them.
     */
    public Long a = null;
    public String b = null;
    public Long c_6 = null;
    public Long d = null;
    public Long e = null;
    /**
     * Field 38, a nested message of type d. Null leaves it out, and mergeFrom creates it the first
     * time the field is read.
     */
    public d f = null;
    /**
     * Fields 39 to 42, int64.
     */
    public Long g = null;
    public Long h = null;
    public Long i = null;
    public Long j = null;
    /**
     * k starts from c.emptyArray() rather than null. The sizer and writer skip it when it is empty
     * as well as when it is null.
     */
    public c[] k = c.emptyArray();
    /**
     * l is field 21 and m, a string, is field 24, so on the wire both sit among fields declared
     * near the top.
     */
    public Long l = null;
    public String m = null;
    /**
     * n is field 26, read as int32 and kept only for the values 0 to 6.
     */
    public Integer n = null;
    public Boolean o = null;
    /**
     * p is string field 30 and q is int64 field 25.
     */
    public String p = null;
    public Long q = null;
    /**
     * Field 201, the highest number here. Its tag is 1610.
     */
    public e r = null;

    public b() {
        // -1 tells the base class that the size has not been computed yet.
        this.cachedSize = -1;
    }

    /**
     * The byte count for writeTo(). It must cover exactly the fields the writer emits, so change
     * both together.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.s != null) {
            // Tag, length prefix and UTF-8 bytes: an s of "abc" adds 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.s);
        }
        if (this.t != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.t);
        }
        if (this.u != null) {
            // int64 uses a plain varint, so a u of 300 adds 1 tag byte plus 2 value bytes, and any
            // negative value takes 10 value bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.u.longValue());
        }
        if (this.v != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.v.longValue());
        }
        if (this.w != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.w.longValue());
        }
        if (this.x != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.x.longValue());
        }
        if (this.y != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.y.longValue());
        }
        if (this.z != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.z.longValue());
        }
        if (this.A != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.A.longValue());
        }
        if (this.B != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.B.longValue());
        }
        if (this.C != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.C.longValue());
        }
        if (this.D != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.D.longValue());
        }
        if (this.E != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.E);
        }
        if (this.F != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(14, this.F.longValue());
        }
        if (this.G != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(15, this.G.longValue());
        }
        if (this.H != null) {
            // Field 16 is the first with a two-byte tag, so an H of 1 adds 3 bytes where a C of 1
            // adds 2.
            size += CodedOutputByteBufferNano.computeInt64Size(16, this.H.longValue());
        }
        if (this.I != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, this.I.longValue());
        }
        if (this.J != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, this.J.longValue());
        }
        if (this.K != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(19, this.K.longValue());
        }
        if (this.L != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(20, this.L.longValue());
        }
        if (this.l != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(21, this.l.longValue());
        }
        if (this.M != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(22, this.M.longValue());
        }
        if (this.N != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(23, this.N.longValue());
        }
        if (this.m != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.m);
        }
        if (this.q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(25, this.q.longValue());
        }
        if (this.n != null) {
            // An int32 varint is sign-extended, so a negative n costs 10 value bytes. mergeFrom
            // only stores 0 to 6, each of which takes one byte.
            size += CodedOutputByteBufferNano.computeInt32Size(26, this.n.intValue());
        }
        if (this.O != null) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.O);
        }
        // Only the presence of o affects the size. Field 28 counts the same for true and false.
        if (this.o != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(28, this.o.booleanValue());
        }
        if (this.P != null) {
            size += CodedOutputByteBufferNano.computeStringSize(29, this.P);
        }
        if (this.p != null) {
            size += CodedOutputByteBufferNano.computeStringSize(30, this.p);
        }
        if (this.Q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(31, this.Q.longValue());
        }
        if (this.R != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(32, this.R.longValue());
        }
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(33, this.a.longValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(34, this.b);
        }
        if (this.c_6 != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(35, this.c_6.longValue());
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(36, this.d.longValue());
        }
        if (this.e != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(37, this.e.longValue());
        }
        if (this.f != null) {
            // A nested message adds its tag, a length prefix and its own serialized size. Field 38
            // has a two-byte tag.
            size += CodedOutputByteBufferNano.computeMessageSize(38, this.f);
        }
        if (this.g != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(39, this.g.longValue());
        }
        if (this.h != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(40, this.h.longValue());
        }
        if (this.i != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(41, this.i.longValue());
        }
        if (this.j != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(42, this.j.longValue());
        }
        // Each non-null element gets its own tag and length, so three entries with one null count
        // two messages. This loop must skip the same elements as the one in writeTo.
        if (this.k != null && this.k.length > 0) {
            int idx = 0;
            while (idx < this.k.length) {
                final c event = this.k[idx];
                if (event != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(43, event);
                }
                ++idx;
            }
        }
        if (this.r != null) {
            // Field 201 needs a two-byte tag, 1610 as a varint.
            size += CodedOutputByteBufferNano.computeMessageSize(201, this.r);
        }
        // writeTo emits exactly this many bytes as long as no field changes between the two calls.
        return size;
    }

    /**
     * Reads until tag 0, or until parseUnknownField returns false for a tag not listed, then
     * returns this. Fields absent from the input keep their current values, so reading into a used
     * object merges rather than resets.
     */
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        // Each pass dispatches on the full tag, wire type included. A field 3 sent as
        // length-delimited arrives as 26, not 24, so it falls to default and is skipped.
        while (true) {
            // readTag yields 0 at the end of the input, which ends the loop normally.
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated string tag replaces the earlier value, so the last one read wins.
                    this.s = input.readString();
                    break;
                case 18:
                    this.t = input.readString();
                    break;
                case 24:
                    this.u = input.readInt64();
                    break;
                case 32:
                    this.v = input.readInt64();
                    break;
                case 40:
                    this.w = input.readInt64();
                    break;
                case 48:
                    this.x = input.readInt64();
                    break;
                case 56:
                    this.y = input.readInt64();
                    break;
                case 64:
                    this.z = input.readInt64();
                    break;
                case 72:
                    this.A = input.readInt64();
                    break;
                case 80:
                    this.B = input.readInt64();
                    break;
                case 88:
                    this.C = input.readInt64();
                    break;
                case 96:
                    this.D = input.readInt64();
                    break;
                case 106:
                    // Field 13 is a string, hence 106 rather than 104.
                    this.E = input.readString();
                    break;
                case 112:
                    this.F = input.readInt64();
                    break;
                case 120:
                    this.G = input.readInt64();
                    break;
                case 128:
                    this.H = input.readInt64();
                    break;
                case 136:
                    this.I = input.readInt64();
                    break;
                case 144:
                    this.J = input.readInt64();
                    break;
                case 152:
                    this.K = input.readInt64();
                    break;
                case 160:
                    this.L = input.readInt64();
                    break;
                case 168:
                    // 168 is field 21, l, placed here by its number and not by its declaration.
                    this.l = input.readInt64();
                    break;
                case 176:
                    this.M = input.readInt64();
                    break;
                case 184:
                    this.N = input.readInt64();
                    break;
                case 194:
                    this.m = input.readString();
                    break;
                case 200:
                    this.q = input.readInt64();
                    break;
                case 208:
                // Field 26 arrives as an int32 and is stored only if it lies in 0 to 6. A 9, say,
                // is consumed and dropped, and n keeps whatever it held, null included.
                final int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        this.n = value;
                        break;
                }
                break;
                case 218:
                    this.O = input.readString();
                    break;
                case 224:
                    // Any nonzero varint reads as true.
                    this.o = input.readBool();
                    break;
                case 234:
                    this.P = input.readString();
                    break;
                case 242:
                    this.p = input.readString();
                    break;
                case 248:
                    this.Q = input.readInt64();
                    break;
                case 256:
                    this.R = input.readInt64();
                    break;
                case 264:
                    this.a = input.readInt64();
                    break;
                case 274:
                    this.b = input.readString();
                    break;
                case 280:
                    this.c_6 = input.readInt64();
                    break;
                case 288:
                    this.d = input.readInt64();
                    break;
                case 296:
                    this.e = input.readInt64();
                    break;
                case 306:
                    // f is reused when already present, so a second field 38 merges into it
                    // instead of replacing it.
                    if (this.f == null) {
                        this.f = new d();
                    }
                    input.readMessage(this.f);
                    break;
                case 312:
                    this.g = input.readInt64();
                    break;
                case 320:
                    this.h = input.readInt64();
                    break;
                case 328:
                    this.i = input.readInt64();
                    break;
                case 336:
                    this.j = input.readInt64();
                    break;
                // Field 43 repeats. Existing k entries are kept and the new ones appended, with
                // arrayLength giving how many are new. For example, k of length 2 and arrayLength 3
                // gives a length-5 array with the new entries at indexes 2 to 4.
                case 346:
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 346);
                    // i starts at the old length, so the copy keeps the old entries and only later
                    // slots get new objects. With no old entries the copy is skipped.
                    int i = this.k == null ? 0 : this.k.length;
                    final c[] newArray = new c[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(this.k, 0, newArray, 0, i);
                    }
                    // Between elements, readTag() consumes the next field 43 tag. The last element
                    // is read without it, so the outer loop's readTag() picks up whatever tag
                    // follows.
                    while (i < newArray.length - 1) {
                        newArray[i] = new c();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = new c();
                    input.readMessage(newArray[i]);
                    // k is replaced only after every new element is read, so an IOException
                    // partway through leaves the old array in place.
                    this.k = newArray;
                    break;
                case 1610:
                    // Same reuse as f: a repeated field 201 merges into the existing r.
                    if (this.r == null) {
                        this.r = new e();
                    }
                    input.readMessage(this.r);
                    break;
                // When parseUnknownField returns true, reading continues, so tags not listed here
                // do not stop the loop.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    // continue acts like break here, returning to readTag.
                    continue;
            }
        }
    }

    /**
     * Writes non-null fields in ascending field number, then the base class data last. The set of
     * fields written must match computeSerializedSize().
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.s != null) {
            // With only s of "abc" and t of "x" set, the fields come to 5 + 3 = 8 bytes, the same
            // as computeSerializedSize reports.
            output.writeString(1, this.s);
        }
        if (this.t != null) {
            output.writeString(2, this.t);
        }
        if (this.u != null) {
            output.writeInt64(3, this.u.longValue());
        }
        if (this.v != null) {
            output.writeInt64(4, this.v.longValue());
        }
        if (this.w != null) {
            output.writeInt64(5, this.w.longValue());
        }
        if (this.x != null) {
            output.writeInt64(6, this.x.longValue());
        }
        if (this.y != null) {
            output.writeInt64(7, this.y.longValue());
        }
        if (this.z != null) {
            output.writeInt64(8, this.z.longValue());
        }
        if (this.A != null) {
            output.writeInt64(9, this.A.longValue());
        }
        if (this.B != null) {
            output.writeInt64(10, this.B.longValue());
        }
        if (this.C != null) {
            output.writeInt64(11, this.C.longValue());
        }
        if (this.D != null) {
            output.writeInt64(12, this.D.longValue());
        }
        if (this.E != null) {
            output.writeString(13, this.E);
        }
        if (this.F != null) {
            output.writeInt64(14, this.F.longValue());
        }
        if (this.G != null) {
            output.writeInt64(15, this.G.longValue());
        }
        if (this.H != null) {
            output.writeInt64(16, this.H.longValue());
        }
        if (this.I != null) {
            output.writeInt64(17, this.I.longValue());
        }
        if (this.J != null) {
            output.writeInt64(18, this.J.longValue());
        }
        if (this.K != null) {
            output.writeInt64(19, this.K.longValue());
        }
        if (this.L != null) {
            output.writeInt64(20, this.L.longValue());
        }
        if (this.l != null) {
            // l goes out here, as field 21 between 20 and 22, not where it is declared.
            output.writeInt64(21, this.l.longValue());
        }
        if (this.M != null) {
            output.writeInt64(22, this.M.longValue());
        }
        if (this.N != null) {
            output.writeInt64(23, this.N.longValue());
        }
        if (this.m != null) {
            output.writeString(24, this.m);
        }
        if (this.q != null) {
            output.writeInt64(25, this.q.longValue());
        }
        // n goes through writeInt32, while the other numbers use writeInt64.
        if (this.n != null) {
            output.writeInt32(26, this.n.intValue());
        }
        if (this.O != null) {
            output.writeString(27, this.O);
        }
        if (this.o != null) {
            // A bool takes one value byte, 1 for true and 0 for false.
            output.writeBool(28, this.o.booleanValue());
        }
        if (this.P != null) {
            output.writeString(29, this.P);
        }
        if (this.p != null) {
            output.writeString(30, this.p);
        }
        if (this.Q != null) {
            output.writeInt64(31, this.Q.longValue());
        }
        if (this.R != null) {
            output.writeInt64(32, this.R.longValue());
        }
        if (this.a != null) {
            output.writeInt64(33, this.a.longValue());
        }
        if (this.b != null) {
            output.writeString(34, this.b);
        }
        if (this.c_6 != null) {
            output.writeInt64(35, this.c_6.longValue());
        }
        if (this.d != null) {
            output.writeInt64(36, this.d.longValue());
        }
        if (this.e != null) {
            output.writeInt64(37, this.e.longValue());
        }
        if (this.f != null) {
            // f is written as a length-delimited message under field 38.
            output.writeMessage(38, this.f);
        }
        if (this.g != null) {
            output.writeInt64(39, this.g.longValue());
        }
        if (this.h != null) {
            output.writeInt64(40, this.h.longValue());
        }
        if (this.i != null) {
            output.writeInt64(41, this.i.longValue());
        }
        if (this.j != null) {
            output.writeInt64(42, this.j.longValue());
        }
        // Null elements of k are skipped exactly as in computeSerializedSize, so the two byte
        // counts stay equal.
        if (this.k != null && this.k.length > 0) {
            int idx = 0;
            while (idx < this.k.length) {
                final c event = this.k[idx];
                if (event != null) {
                    output.writeMessage(43, event);
                }
                ++idx;
            }
        }
        if (this.r != null) {
            // r is the last field written, since 201 is the highest number.
            output.writeMessage(201, this.r);
        }
        super.writeTo(output);
    }

}
