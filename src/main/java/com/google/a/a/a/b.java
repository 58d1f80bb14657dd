package com.google.a.a.a;

import com.google.android.gms.internal.cg;
import com.google.android.gms.internal.ch;
import com.google.android.gms.internal.ci;
import com.google.android.gms.internal.co;
import com.google.android.gms.internal.cp;
import com.google.android.gms.internal.cs;

import java.io.UnsupportedEncodingException;

/**
 * Every field is nullable, and a null field is neither counted nor written. Each field must use
 * the same number in a(), a(cg) and a(ch): 1 to 43, plus 201.
 */
public final class b extends cp {

    /**
     * Declaration order does not follow field numbers. l is field 21, q is 25 and n is 26, and a,
     * b, c_6 through j take 33 to 42. Check the writer for a field's number.
     */
    public String s = null;
    public String t = null;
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
    public String E = null;
    public Long F = null;
    public Long G = null;
    public Long H = null;
    public Long I = null;
    public Long J = null;
    public Long K = null;
    public Long L = null;
    public Long M = null;
    public Long N = null;
    public String O = null;
    public String P = null;
    public Long Q = null;
    public Long R = null;
    public Long a = null;
    public String b = null;
    public Long c_6 = null;
    public Long d = null;
    public Long e = null;
    public d f = null;
    public Long g = null;
    public Long h = null;
    public Long i = null;
    public Long j = null;
    /**
     * k starts from c.b() rather than null. The sizer and writer skip it when it is empty as well
     * as when it is null.
     */
    public c[] k = c.b();
    public Long l = null;
    public String m = null;
    public Integer n = null;
    public Boolean o = null;
    public String p = null;
    public Long q = null;
    public e r = null;

    public b() {
        this.S = -1;
    }

    /**
     * The byte count for a(ch). It must cover exactly the fields the writer emits, so change both
     * together.
     */
    @Override
    protected int a() {
        int size = super.a();
        if (this.s != null) {
            size += ch.a(1, this.s);
        }
        if (this.t != null) {
            size += ch.a(2, this.t);
        }
        if (this.u != null) {
            size += ch.a(3, this.u.longValue());
        }
        if (this.v != null) {
            size += ch.a(4, this.v.longValue());
        }
        if (this.w != null) {
            size += ch.a(5, this.w.longValue());
        }
        if (this.x != null) {
            size += ch.a(6, this.x.longValue());
        }
        if (this.y != null) {
            size += ch.a(7, this.y.longValue());
        }
        if (this.z != null) {
            size += ch.a(8, this.z.longValue());
        }
        if (this.A != null) {
            size += ch.a(9, this.A.longValue());
        }
        if (this.B != null) {
            size += ch.a(10, this.B.longValue());
        }
        if (this.C != null) {
            size += ch.a(11, this.C.longValue());
        }
        if (this.D != null) {
            size += ch.a(12, this.D.longValue());
        }
        if (this.E != null) {
            size += ch.a(13, this.E);
        }
        if (this.F != null) {
            size += ch.a(14, this.F.longValue());
        }
        if (this.G != null) {
            size += ch.a(15, this.G.longValue());
        }
        if (this.H != null) {
            size += ch.a(16, this.H.longValue());
        }
        if (this.I != null) {
            size += ch.a(17, this.I.longValue());
        }
        if (this.J != null) {
            size += ch.a(18, this.J.longValue());
        }
        if (this.K != null) {
            size += ch.a(19, this.K.longValue());
        }
        if (this.L != null) {
            size += ch.a(20, this.L.longValue());
        }
        if (this.l != null) {
            size += ch.a(21, this.l.longValue());
        }
        if (this.M != null) {
            size += ch.a(22, this.M.longValue());
        }
        if (this.N != null) {
            size += ch.a(23, this.N.longValue());
        }
        if (this.m != null) {
            size += ch.a(24, this.m);
        }
        if (this.q != null) {
            size += ch.a(25, this.q.longValue());
        }
        if (this.n != null) {
            size += ch.a(26, this.n.intValue());
        }
        if (this.O != null) {
            size += ch.a(27, this.O);
        }
        // Only the presence of o affects the size. Field 28 counts the same for true and false, so
        // the result of booleanValue() is not used.
        if (this.o != null) {
            this.o.booleanValue();
            size += ch.a(28);
        }
        if (this.P != null) {
            size += ch.a(29, this.P);
        }
        if (this.p != null) {
            size += ch.a(30, this.p);
        }
        if (this.Q != null) {
            size += ch.a(31, this.Q.longValue());
        }
        if (this.R != null) {
            size += ch.a(32, this.R.longValue());
        }
        if (this.a != null) {
            size += ch.a(33, this.a.longValue());
        }
        if (this.b != null) {
            size += ch.a(34, this.b);
        }
        if (this.c_6 != null) {
            size += ch.a(35, this.c_6.longValue());
        }
        if (this.d != null) {
            size += ch.a(36, this.d.longValue());
        }
        if (this.e != null) {
            size += ch.a(37, this.e.longValue());
        }
        if (this.f != null) {
            size += ch.a(38, this.f);
        }
        if (this.g != null) {
            size += ch.a(39, this.g.longValue());
        }
        if (this.h != null) {
            size += ch.a(40, this.h.longValue());
        }
        if (this.i != null) {
            size += ch.a(41, this.i.longValue());
        }
        if (this.j != null) {
            size += ch.a(42, this.j.longValue());
        }
        // Null entries in k are skipped here and in the writer, so they are dropped on a round
        // trip.
        if (this.k != null && this.k.length > 0) {
            int idx = 0;
            while (idx < this.k.length) {
                final c event = this.k[idx];
                if (event != null) {
                    size += ch.a(43, event);
                }
                ++idx;
            }
        }
        // Field 201 comes after 43 and is counted last.
        if (this.r != null) {
            size += ch.a(201, this.r);
        }
        return size;
    }

    /**
     * Reads until tag 0, or until cs.a returns false for a tag not listed, then returns this.
     * Fields absent from the input keep their current values, so reading into a used object merges
     * rather than resets.
     */
    @Override
    public cp a(final cg cg) throws co, UnsupportedEncodingException {
        while (true) {
            final int tag = cg.a();
            // Each tag is the field number times 8 plus a low code. Strings and nested values use
            // 2 (10 = 1*8+2, 306 = 38*8+2, 1610 = 201*8+2); numbers use 0 (24 = 3*8+0, 264 =
            // 33*8+0). A new field needs a case here as well as in both other methods.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.s = cg.e();
                    break;
                case 18:
                    this.t = cg.e();
                    break;
                case 24:
                    this.u = cg.b();
                    break;
                case 32:
                    this.v = cg.b();
                    break;
                case 40:
                    this.w = cg.b();
                    break;
                case 48:
                    this.x = cg.b();
                    break;
                case 56:
                    this.y = cg.b();
                    break;
                case 64:
                    this.z = cg.b();
                    break;
                case 72:
                    this.A = cg.b();
                    break;
                case 80:
                    this.B = cg.b();
                    break;
                case 88:
                    this.C = cg.b();
                    break;
                case 96:
                    this.D = cg.b();
                    break;
                case 106:
                    this.E = cg.e();
                    break;
                case 112:
                    this.F = cg.b();
                    break;
                case 120:
                    this.G = cg.b();
                    break;
                case 128:
                    this.H = cg.b();
                    break;
                case 136:
                    this.I = cg.b();
                    break;
                case 144:
                    this.J = cg.b();
                    break;
                case 152:
                    this.K = cg.b();
                    break;
                case 160:
                    this.L = cg.b();
                    break;
                case 168:
                    this.l = cg.b();
                    break;
                case 176:
                    this.M = cg.b();
                    break;
                case 184:
                    this.N = cg.b();
                    break;
                case 194:
                    this.m = cg.e();
                    break;
                case 200:
                    this.q = cg.b();
                    break;
                // n keeps only the values 0 through 6. Any other value is read and dropped, and n
                // stays as it was.
                case 208:
                final int value = cg.c();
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
                    this.O = cg.e();
                    break;
                case 224:
                    this.o = cg.d();
                    break;
                case 234:
                    this.P = cg.e();
                    break;
                case 242:
                    this.p = cg.e();
                    break;
                case 248:
                    this.Q = cg.b();
                    break;
                case 256:
                    this.R = cg.b();
                    break;
                case 264:
                    this.a = cg.b();
                    break;
                case 274:
                    this.b = cg.e();
                    break;
                case 280:
                    this.c_6 = cg.b();
                    break;
                case 288:
                    this.d = cg.b();
                    break;
                case 296:
                    this.e = cg.b();
                    break;
                // An existing f is reused, so a repeated field 38 reads into the same object
                // instead of replacing it.
                case 306:
                    if (this.f == null) {
                        this.f = new d();
                    }
                    cg.a(this.f);
                    break;
                case 312:
                    this.g = cg.b();
                    break;
                case 320:
                    this.h = cg.b();
                    break;
                case 328:
                    this.i = cg.b();
                    break;
                case 336:
                    this.j = cg.b();
                    break;
                // Field 43 repeats. Existing k entries are kept and the new ones appended, with
                // status giving how many are new. For example, k of length 2 and status 3 gives a
                // length-5 array with the new entries at indexes 2 to 4.
                case 346:
                    final int status = cs.b(cg, 346);
                    int i = this.k == null ? 0 : this.k.length;
                    final c[] newArray = new c[status + i];
                    if (i != 0) {
                        System.arraycopy(this.k, 0, newArray, 0, i);
                    }
                    // Between elements, cg.a() consumes the next field 43 tag. The last element is
                    // read without it, so the outer loop's cg.a() picks up whatever tag follows.
                    while (i < newArray.length - 1) {
                        newArray[i] = new c();
                        cg.a(newArray[i]);
                        cg.a();
                        ++i;
                    }
                    newArray[i] = new c();
                    cg.a(newArray[i]);
                    this.k = newArray;
                    break;
                // Uses the same lazy reuse as field 38.
                case 1610:
                    if (this.r == null) {
                        this.r = new e();
                    }
                    cg.a(this.r);
                    break;
                // When cs.a returns true, reading continues, so tags not listed here do not stop
                // the loop.
                default:
                    if (!cs.a(cg, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    /**
     * Writes non-null fields in ascending field number, then the base class data last. The set of
     * fields written must match a().
     */
    @Override
    public void a(final ch ch) throws ci {
        if (this.s != null) {
            ch.b(1, this.s);
        }
        if (this.t != null) {
            ch.b(2, this.t);
        }
        if (this.u != null) {
            ch.d(3, this.u.longValue());
        }
        if (this.v != null) {
            ch.d(4, this.v.longValue());
        }
        if (this.w != null) {
            ch.d(5, this.w.longValue());
        }
        if (this.x != null) {
            ch.d(6, this.x.longValue());
        }
        if (this.y != null) {
            ch.d(7, this.y.longValue());
        }
        if (this.z != null) {
            ch.d(8, this.z.longValue());
        }
        if (this.A != null) {
            ch.d(9, this.A.longValue());
        }
        if (this.B != null) {
            ch.d(10, this.B.longValue());
        }
        if (this.C != null) {
            ch.d(11, this.C.longValue());
        }
        if (this.D != null) {
            ch.d(12, this.D.longValue());
        }
        if (this.E != null) {
            ch.b(13, this.E);
        }
        if (this.F != null) {
            ch.d(14, this.F.longValue());
        }
        if (this.G != null) {
            ch.d(15, this.G.longValue());
        }
        if (this.H != null) {
            ch.d(16, this.H.longValue());
        }
        if (this.I != null) {
            ch.d(17, this.I.longValue());
        }
        if (this.J != null) {
            ch.d(18, this.J.longValue());
        }
        if (this.K != null) {
            ch.d(19, this.K.longValue());
        }
        if (this.L != null) {
            ch.d(20, this.L.longValue());
        }
        if (this.l != null) {
            ch.d(21, this.l.longValue());
        }
        if (this.M != null) {
            ch.d(22, this.M.longValue());
        }
        if (this.N != null) {
            ch.d(23, this.N.longValue());
        }
        if (this.m != null) {
            ch.b(24, this.m);
        }
        if (this.q != null) {
            ch.d(25, this.q.longValue());
        }
        // n goes through the int overload, while the other numbers use d(...).
        if (this.n != null) {
            ch.b(26, this.n.intValue());
        }
        if (this.O != null) {
            ch.b(27, this.O);
        }
        // o is written whether it is true or false, and only null is skipped.
        if (this.o != null) {
            ch.a(28, this.o.booleanValue());
        }
        if (this.P != null) {
            ch.b(29, this.P);
        }
        if (this.p != null) {
            ch.b(30, this.p);
        }
        if (this.Q != null) {
            ch.d(31, this.Q.longValue());
        }
        if (this.R != null) {
            ch.d(32, this.R.longValue());
        }
        if (this.a != null) {
            ch.d(33, this.a.longValue());
        }
        if (this.b != null) {
            ch.b(34, this.b);
        }
        if (this.c_6 != null) {
            ch.d(35, this.c_6.longValue());
        }
        if (this.d != null) {
            ch.d(36, this.d.longValue());
        }
        if (this.e != null) {
            ch.d(37, this.e.longValue());
        }
        if (this.f != null) {
            ch.b(38, this.f);
        }
        if (this.g != null) {
            ch.d(39, this.g.longValue());
        }
        if (this.h != null) {
            ch.d(40, this.h.longValue());
        }
        if (this.i != null) {
            ch.d(41, this.i.longValue());
        }
        if (this.j != null) {
            ch.d(42, this.j.longValue());
        }
        if (this.k != null && this.k.length > 0) {
            int idx = 0;
            while (idx < this.k.length) {
                final c event = this.k[idx];
                if (event != null) {
                    ch.b(43, event);
                }
                ++idx;
            }
        }
        if (this.r != null) {
            ch.b(201, this.r);
        }
        super.a(ch);
    }

}
