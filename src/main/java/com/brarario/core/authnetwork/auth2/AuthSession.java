package com.brarario.core.authnetwork.auth2;

import com.brarario.core.authnetwork.auth2.model.LogoutReason;
import com.brarario.core.contract.auth.model.BiometricPromptHost;
import com.brarario.core.contract.auth.model.BiometricType;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.r0_2;

/**
 * Contract for the authenticated session: its state flows, request interception, login and logout,
 * and the biometric prompt host.
 */
public interface AuthSession {
    r0_2 getAuthStateFlow();

    AuthRequestInterceptor getInterceptor();

    StateFlowImpl getLoginState();

    StateFlowImpl getLogoutState();

    LogoutReason getLogoutReason();

    void setLogoutReason(LogoutReason logoutReason);

    void login(String username, String password);

    r0_2 getEventFlow();

    void resetSession();

    void setAuthenticated(boolean authenticated);

    /**
     * The host is held through a WeakReference, so the session does not by itself keep the
     * prompt's screen alive.
     */
    void attachBiometricHost(WeakReference<BiometricPromptHost> host);

    void cancelBiometricPrompt();

    void detachBiometricHost(WeakReference<BiometricPromptHost> host);

    void lockSession();

    BiometricType getBiometricType();
}
