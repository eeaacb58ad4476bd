/*
 * Contract for enrolling biometrics from a prompt result: configureBiometricsEnrollment reports a
 * no-argument success or a two-string failure, and finishEnrollment takes an AuthManager with an
 * EnrollmentState.
 */
package com.brarario.core.authnetwork.biometric.enrollment;

import androidx.biometric.BiometricPrompt;

import auth.manager.AuthManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface BiometricEnroller {
    /**
     * Kotlin suspend shape: Kotlin callers supply the Continuation, and the Object return may be a
     * suspension marker.
     */
    Object configureBiometricsEnrollment(BiometricPrompt.AuthenticationResult biometricResult, BiometricEnrollmentData data, Function0<Unit> onSuccess, Function2<? super String, ? super String, Unit> onFailure, Continuation<? super Unit> continuation);

    void finishEnrollment(AuthManager callback, EnrollmentState state);
}
