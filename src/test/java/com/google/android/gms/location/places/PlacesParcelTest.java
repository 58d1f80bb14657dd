package com.google.android.gms.location.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        UserDataTypeCreator.writeToParcel(new UserDataType(3, "home", 7), out);
        // An unknown field after the known ones; if it were not skipped, its 1 would read as an
        // empty field 1 and g would turn null.
        SafeParcelWriter.writeInt(out, 9, 1);
        out.setDataPosition(4);
        out.writeInt(size < 0 ? out.dataSize() - 8 : size);
        out.setDataPosition(0);
        return out;
    }

    @Test
    public void roundTripSkipsUnknownField() {
        final Parcel in = parcel(-1);
        final UserDataType u = (UserDataType) new UserDataTypeCreator().createFromParcel(in);
        assertEquals(3, u.versionCode);
        assertEquals("home", u.g);
        assertEquals(7, u.h);
        assertEquals(in.dataSize(), in.dataPosition());
    }

    @Test
    public void headerSizeTooSmallThrows() {
        final Parcel in = parcel(8);
        assertThrows(SafeParcelReader.ParseException.class, () -> new UserDataTypeCreator().createFromParcel(in));
    }

}
