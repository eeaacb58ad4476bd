/*
 * Signs a challenge string with the Signature held in the prompt's CryptoObject, on the IO
 * dispatcher. If there is no signature, it logs the failure and returns null.
 */
package com.brarario.core.authnetwork.biometric.enrollment

import androidx.biometric.BiometricPrompt
import com.brarario.core.authnetwork.biometric.BiometricUtil
import com.brarario.core.network.logging.NetworkLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignBiometricChallengeUseCase(
    var biometricUtil: BiometricUtil? = null,
    var logger: NetworkLogger? = null
) {

    suspend fun execute(challengeData: String, biometricResult: BiometricPrompt.AuthenticationResult): String? =
        withContext(Dispatchers.IO) {
            val cryptoObject = biometricResult.cryptoObject
            val signature = cryptoObject?.signature

            // Signing needs a prompt that was authenticated with a signature-backed CryptoObject.
            // A null biometricUtil or cryptoHelper also yields null, without logging.
            if (signature != null ) {
                biometricUtil?.cryptoHelper?.signChallenge(signature, challengeData, logger)
            } else {
                // Logs under AUTH and LOGIN_BIOMETRICS so that the missing signature can be
                // traced.
                logger?.logError(
                    3,
                    "AUTH",
                    "LOGIN_BIOMETRICS",
                    mapOf("failure reason" to "Crypto Object Signature is null")
                )
                null
            }
        }
}
