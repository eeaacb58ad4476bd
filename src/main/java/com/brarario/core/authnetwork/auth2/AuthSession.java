package com.brarario.core.authnetwork.auth2;

import com.brarario.core.authnetwork.auth2.model.LogoutReason;
import com.brarario.core.contract.auth.model.BiometricPromptHost;

import java.lang.ref.WeakReference;

/**
 * Contract for the authenticated session: request interception, login and logout, and biometric
 * sign-in and enrollment through a prompt host. The implementation publishes its state as flows.
 */
public interface AuthSession {
    AuthRequestInterceptor buildAuthInterceptor();

    void setAuthenticated(boolean authenticated);

    void resetSession();

    void logout(LogoutReason reason);

    void loginWithUserPass(String username, String password);

    /**
     * The host is held through a WeakReference, so the session does not by itself keep the
     * prompt's screen alive.
     */
    void loginWithBiometrics(WeakReference<BiometricPromptHost> biometricHost);

    void cancelBiometricPrompt();

    void enrollInBiometrics(WeakReference<BiometricPromptHost> biometricHost);

    void unenrollFromBiometrics();
}
