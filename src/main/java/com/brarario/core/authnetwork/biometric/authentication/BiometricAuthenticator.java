/*
 * Contract that takes a BiometricPrompt result plus authentication data and reports either a
 * TokenExchangeResponse to onSuccess or two strings to onError; notifyResult hands over the use
 * cases.
 */
package com.brarario.core.authnetwork.biometric.authentication;

import androidx.biometric.BiometricPrompt;

import com.brarario.core.contract.auth.model.TokenExchangeResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface BiometricAuthenticator {
    /**
     * Kotlin suspend shape: the trailing Continuation and Object return let the call suspend, and
     * the first parameter is the prompt's AuthenticationResult.
     */
    Object authenticateBiometrics(BiometricPrompt.AuthenticationResult authRepo, BiometricAuthenticationData data, Function1<? super TokenExchangeResponse, Unit> onSuccess, Function2<? super String, ? super String, Unit> onError, Continuation<? super Unit> continuation);

    void notifyResult(BiometricsAuthenticationUseCases useCases);
}
