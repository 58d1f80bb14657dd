package com.google.a.a.a;

import com.google.android.gms.internal.cg;
import com.google.android.gms.internal.ch;
import com.google.android.gms.internal.ci;
import com.google.android.gms.internal.co;
import com.google.android.gms.internal.cp;
import com.google.android.gms.internal.cs;

import java.io.UnsupportedEncodingException;

/**
 * A message with one string field, number 1.
 */
public final class a_2 extends cp {

    public String a = "";

    public a_2() {
        this.S = -1;
    }

    /**
     * Counts field 1 only when a is not "", matching what the writer emits.
     */
    @Override
    protected int a() {
        int size = super.a();
        if (!this.a.equals("")) {
            size += ch.a(1, this.a);
        }
        return size;
    }

    /**
     * Reads tags until tag 0, or until cs.a returns false. Tag 10 is field 1 times 8 plus 2.
     */
    @Override
    public cp a(final cg cg) throws co, UnsupportedEncodingException {
        while (true) {
            final int tag = cg.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.a = cg.e();
                    break;
                default:
                    if (!cs.a(cg, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Writes its own field before the base class data.
     */
    @Override
    public void a(final ch ch) throws ci {
        if (!this.a.equals("")) {
            ch.b(1, this.a);
        }
        super.a(ch);
    }

}
