/*
 * Bundles static helpers for list access, string joining, a one-provider iterator and a null-only
 * check, and reports the app's target SDK level as version text.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.B_2;

import versions.VersionInfo;

public final class o_2 implements VersionInfo.Extractor {
    public static Object b(ArrayList list, int i) {
        // Counts from the end: i=1 gives the last element and i=2 the one before it; i=0 or i
        // above the size throws IndexOutOfBoundsException.
        return list.get(list.size() - i);
    }

    public static String c(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static Iterator d() {
        try {
            // Any failure while building the single-element provider list is rethrown as
            // ServiceConfigurationError with the cause kept.
            return Arrays.asList(new B_2[]{new kotlinx.coroutines.android.b_2()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void e(Object obj) {
        // Passes only for null; any non-null argument throws.
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    @Override // versions.VersionInfo.Extractor
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Without application info, the result is "" rather than a number.
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }
}
