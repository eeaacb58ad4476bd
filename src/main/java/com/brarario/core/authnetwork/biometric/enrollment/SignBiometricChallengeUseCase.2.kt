package com.brarario.core.authnetwork.biometric.enrollment

import com.brarario.core.authnetwork.biometric.BiometricUtil
import com.brarario.core.network.logging.NetworkLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import signing.ChallengeSigner

class SignBiometricChallengeUseCase(
    private val biometricUtil: BiometricUtil,
    private val logger: NetworkLogger
) {
    /**
     * Signing runs on the Default dispatcher, so a main-thread caller only suspends.
     */
    suspend fun execute(keyId: String, request: ChallengeSigner.SignRequest): SignChallengeResult =
        withContext(Dispatchers.Default) {
            signBiometricChallenge(request = request, challenge = keyId)
        }
}
