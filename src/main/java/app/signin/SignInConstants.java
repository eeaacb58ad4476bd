/*
 * Holds a shared SignInClientKey; when the class loads, the static block builds a ClientBuilder
 * and the profile and email scopes.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    public static final SignInClientKey LOGGER = new SignInClientKey();

    static {
        ClientBuilder clientBuilder = new ClientBuilder();

        Scope scope = new Scope("profile");

        Scope scope2 = new Scope("email");
    }
}
