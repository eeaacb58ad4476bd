/*
 * Options type that ClientBuilder requires, since its create method casts the options it receives
 * to this class.
 */
package app.signin;

public final class SignInOptions implements com.google.android.gms.common.api.a_2.c_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
