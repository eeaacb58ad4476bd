/*
 * Submits a biometrics public key through the auth manager on the IO dispatcher and maps the
 * network result to a SubmitBiometricsKeyResult. Success needs both the directory id hash and the
 * key id in the response. A missing field, a network error or any other result, including a
 * missing manager, becomes an Error carrying a message.
 */
package com.brarario.core.authnetwork.biometric.enrollment

import auth.manager.AuthManager
import com.brarario.core.contract.auth.model.BiometricsEnrollmentData
import com.brarario.core.contract.auth.model.PublicKeyRequest
import com.brarario.core.contract.auth.model.PublicKeyResponse
import com.brarario.core.contract.network.model.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.invokeIfNotNull

class SubmitBiometricsKeyUseCase(private val authManager: AuthManager?) {

    suspend fun execute(
        accessToken: String,
        publicKeyRequest: PublicKeyRequest
    ): SubmitBiometricsKeyResult = withContext(Dispatchers.IO) {
        // A missing auth manager yields no result and falls through to the general error.
        when (val response = authManager?.submitBiometricsPubKey(publicKeyRequest)) {
            is NetworkResult.Success -> {
                val responseData = response.response
                val directoryIdHash = responseData.directoryIdHash
                val pubKeyId = responseData.id
                // Holds the Success only when invokeIfNotNull runs the lambda with both values; a
                // null here becomes the invalid-data error below.
                val submitResponse =
                    invokeIfNotNull(directoryIdHash, pubKeyId) { hashedDirectoryID: String, publicKeyID: String ->
                        SubmitBiometricsKeyResult.Success(
                            biometricsEnrollmentData = BiometricsEnrollmentData(
                                hashedDirectoryID,
                                publicKeyID
                            )
                        )
                    }
                submitResponse ?: SubmitBiometricsKeyResult.Error(exception = "Biometrics Key Submit response data invalid")
            }

            is NetworkResult.Error -> {
                // Uses the server's error body as the message, or a fixed text when that body is
                // null.
                SubmitBiometricsKeyResult.Error(exception = response.originalException.errorBody ?: "Biometrics Key Submit Exception")
            }

            else -> SubmitBiometricsKeyResult.Error(exception = "Biometrics Key Submit General Error")
        }
    }
}
