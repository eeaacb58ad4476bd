/*
 * Removes biometric enrollment locally, then invalidates the server-side public key when it can.
 */
package com.brarario.core.authnetwork.auth2.usecases

import com.brarario.core.authnetwork.AuthNetworkRepository
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.util.Either

class BiometricUnEnrollmentUseCase(
    private val repository: AuthNetworkRepository,
) {
    suspend fun execute(deviceToken: String?) : Either<TokenStep, Unit> {
        // Local data and the session flag are cleared before any check, so they are gone even when
        // a Failure is returned.
        repository.clearBiometricDataChunk()
        repository.clearBiometricDirectoryData()
        repository.setUsingBiometricsSession(false)

        val publicKeyId = repository.getBiometricsEnrollmentData()?.publicKeyId
            ?: return Either.Failure(TokenStep.Granted())

        // Without a device token, the server key is left alone and the result is Success.
        deviceToken ?: return Either.Success(Unit)

        return when (repository.invalidateServicePublicKey(publicKeyId)) {
            is NetworkResult.Error -> Either.Failure(TokenStep.Requested())
            else -> Either.Success(Unit)
        }
    }
}
