/*
 * Sets up biometric enrollment after the prompt succeeds, using the current access token, the
 * hashed directory id and the public key. Callbacks bound to this view model report the result.
 */
package com.brarario.core.authnetwork

import androidx.biometric.BiometricPrompt
import com.brarario.core.authnetwork.biometric.enrollment.BiometricEnrollmentData
import com.brarario.core.contract.auth.model.AccessClaims

internal suspend fun AuthenticationViewModel.onBioEnrollAuthSuccess(
    result: BiometricPrompt.AuthenticationResult,
    pubKey: String
) {
    biometricEnrollment.configureBiometricsEnrollment(
        result,
        BiometricEnrollmentData(
            accessToken = tokenExchange.value?.accessToken,
            directoryId = biometricUtil.hashDirectoryId((accessClaims.value as AccessClaims?)?.directoryId ?: ""),
            pubKey = pubKey,
        ),
        BioEnrollAuthSuccessCallback(
            model = this
        ),
        BioEnrollAuthFailureCallback(
            model = this
        ),
    )
}
