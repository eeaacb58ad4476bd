/*
 * Starts a biometric login once the prompt succeeds. It turns on loading, makes a fresh code
 * verifier, and marks the login as biometric. It then passes the prompt result, the stored
 * enrollment data and the verifier to the authenticator, which reports the outcome through
 * handlers bound to this view model.
 */
package com.brarario.core.authnetwork

import androidx.biometric.BiometricPrompt
import com.brarario.core.authnetwork.biometric.authentication.BiometricAuthenticationData
import com.brarario.core.authnetwork.util.AuthNetworkUtils
import com.brarario.core.authnetwork.auth2.util.RandomTokenFactory
import com.brarario.core.contract.auth.Authentication

/**
 * Authenticates with the stored biometrics enrollment data and a freshly generated code verifier.
 *
 * @param result the result of the biometric authentication
 */
internal suspend fun AuthenticationViewModel.onAuthSuccess(result: BiometricPrompt.AuthenticationResult) {
    loading.value = true
    tmxProvider.sendLandaLioData()
    val codeLength = AuthNetworkUtils.CODE_LENGTH
    val codeVerifier = RandomTokenFactory.Helpers.generateDefaultToken(AuthNetworkUtils.codeGenerator)
    loginStatus = Authentication.LoginStatus.BIOMETRIC_LOGIN
    // If no enrollment data is stored, both the hashed directory id and the key id are null. The
    // repository is read once for each field.
    val authData = BiometricAuthenticationData(
        hashedDirectoryId = authRepository.getBiometricsEnrollmentData()?.hashedDirectoryID,
        pubKeyId = authRepository.getBiometricsEnrollmentData()?.publicKeyId,
        codeVerifier = codeVerifier
    )
    // Nothing is returned here. Success and failure reach the view model only through the two
    // handlers built around it.
    biometricAuthenticator.authenticateBiometrics(
        result,
        authData,
        AuthSuccessHandler(this),
        AuthErrorHandler(this)
    )
}
