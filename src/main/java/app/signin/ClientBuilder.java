/*
 * Client builder whose create method needs its options to be SignInOptions. The cast at the start
 * rejects any other options type, such as NoOptions, with a ClassCastException, although a null
 * options value passes the cast.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 a(Context context, Looper looper,
            com.google.android.gms.common.internal.d_2 settings, com.google.android.gms.common.api.a_2.c_2 options,
            com.google.android.gms.common.api.c_2.a_2 callbacks, com.google.android.gms.common.api.c_2.b_2 listener) {
        SignInOptions signInOptions = (SignInOptions) options;
        throw null;
    }
}
