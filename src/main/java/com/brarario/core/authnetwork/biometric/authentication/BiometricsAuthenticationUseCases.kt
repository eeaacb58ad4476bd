/*
 * Groups the biometric authentication steps into one value: initiation, challenge, signing,
 * authentication and token exchange. Each step is optional and defaults to null, so callers pass
 * only the steps they need and must null-check before use.
 */
package com.brarario.core.authnetwork.biometric.authentication

import com.brarario.core.authnetwork.biometric.common.ExchangeCodeForTokenUseCase
import com.brarario.core.authnetwork.biometric.common.GetInitiationIdUseCase
import com.brarario.core.authnetwork.biometric.enrollment.SignBiometricChallengeUseCase

/**
 * Being a data class, copy() can swap a single step, for example in tests.
 */
data class BiometricsAuthenticationUseCases(
    val getInitiationID: GetInitiationIdUseCase? = null,
    val getAuthChallenge: GetBiometricAuthChallengeUseCase? = null,
    val signBiometricChallenge: SignBiometricChallengeUseCase? = null,
    val authenticateBiometrics: AuthenticateBiometricsUseCase? = null,
    val exchangeCodeForToken: ExchangeCodeForTokenUseCase? = null,
)
