/*
 * Client interface that adds a queue flush and a result handler to e_2.
 */
package app.signin;

public interface SignInClient extends com.google.android.gms.common.api.a_2.e_2 {
    void flushQueue();

    void handleResult(com.google.android.gms.signin.internal.e_2 result);
}
