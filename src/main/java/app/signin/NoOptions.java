/*
 * Options type with no state: both constructors ignore their input and store nothing, so every
 * instance behaves like the shared INSTANCE.
 */
package app.signin;

import com.google.android.gms.common.internal.k_2;

import java.util.Arrays;

public final class NoOptions implements com.google.android.gms.common.api.a_2.c_2 {

    public static final NoOptions INSTANCE = new NoOptions(0);

    public NoOptions() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        ((NoOptions) obj).getClass();
        // None of these arguments depend on obj, so every pair of NoOptions gets the same answer.
        return k_2.a(null, null) && k_2.a(null, null) && k_2.a(null, null) && k_2.a(null, null) && k_2.a(null, null);
    }


    @Override
    public int hashCode() {
        // Built only from constants, so every instance has the same hash, which keeps hashCode
        // consistent with equals.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }

    public NoOptions(int variant) {
    }
}
