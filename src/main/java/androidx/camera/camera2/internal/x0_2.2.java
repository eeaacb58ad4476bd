/*
 * Turns a capture callback into an entry in the given list: a w0_2 adds its own field a, and any
 * other callback is wrapped in a new v0_2.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.k_2;
import androidx.camera.core.impl.l_2;

import java.util.ArrayList;

public final class x0_2 {

    public static void a(k_2 captureCallback, ArrayList arrayList) {
        if (captureCallback instanceof l_2) {
            ((l_2) captureCallback).getClass();
            throw null;
        }
        if (captureCallback instanceof w0_2) {
            arrayList.add(((w0_2) captureCallback).a);
        } else {
            arrayList.add(new v0_2(captureCallback));
        }
    }
}
