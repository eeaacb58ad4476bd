/*
 * Static helpers that each fold a short repeated call sequence into one call, such as reading a
 * parcelable into a list and advancing an offset, or appending an item and returning a fresh empty
 * one.
 */
package androidx.camera.camera2.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Small static helpers that combine call sequences used in several places.
 */
public final class X0_2 {
    public static int a(int value, int first, int second) {
        return com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2.s(value) + first + second;
    }

    /**
     * Returns start plus delta after one read: start 4, delta 8 gives 12.
     */
    public static int b(Parcelable.Creator creator, Parcel parcel, ArrayList list, int start, int delta) {
        list.add(creator.createFromParcel(parcel));
        return start + delta;
    }

    public static androidx.camera.core.impl.g0_2 c(ArrayList list, androidx.camera.core.impl.g0_2 item) {
        list.add(item);
        return new androidx.camera.core.impl.g0_2();
    }

    public static Object d(androidx.compose.runtime.e_2 state, int first, int second) {
        state.f(first);
        state.f(second);
        return state.g();
    }
}
