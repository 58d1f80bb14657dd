package com.google.android.gms.location.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlacesParcelTest {

    /** Writes the value, then sets the object size (at offset 4) to size. */
    private static Parcel parcel(final int size) {
        final Parcel out = Parcel.obtain();
        p.a(new UserDataType(3, "home", 7), out);
        // An unknown field after the known ones; if it were not skipped, its 1 would read as an
        // empty field 1 and g would turn null.
        c.a(out, 9, 1);
        out.setDataPosition(4);
        out.writeInt(size < 0 ? out.dataSize() - 8 : size);
        out.setDataPosition(0);
        return out;
    }

    @Test
    public void roundTripSkipsUnknownField() {
        final Parcel in = parcel(-1);
        final UserDataType u = (UserDataType) new p().createFromParcel(in);
        assertEquals(3, u.f);
        assertEquals("home", u.g);
        assertEquals(7, u.h);
        assertEquals(in.dataSize(), in.dataPosition());
    }

    @Test
    public void headerSizeTooSmallThrows() {
        final Parcel in = parcel(8);
        assertThrows(b.class, () -> new p().createFromParcel(in));
    }

}
