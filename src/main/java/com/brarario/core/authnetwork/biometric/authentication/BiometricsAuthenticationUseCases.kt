package com.brarario.core.authnetwork.biometric.authentication

import com.brarario.core.authnetwork.biometric.common.ExchangeCodeForTokenUseCase
import com.brarario.core.authnetwork.biometric.common.GetInitiationIdUseCase
import com.brarario.core.authnetwork.biometric.enrollment.SignBiometricChallengeUseCase

/**
 * Every use case defaults to null, so a partial set is valid and callers must null-check each one
 * before using it.
 */
internal data class BiometricsAuthenticationUseCases(
    val getInitiationID: GetInitiationIdUseCase? = null,
    val getAuthChallenge: GetAuthChallengeUseCase? = null,
    val signBiometricChallenge: SignBiometricChallengeUseCase? = null,
    val authenticateBiometrics: AuthRepositoryHolder? = null,
    val exchangeCodeForToken: ExchangeCodeForTokenUseCase? = null,
)
