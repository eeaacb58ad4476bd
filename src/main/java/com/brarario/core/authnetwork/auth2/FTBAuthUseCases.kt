/*
 * Bundles the six authentication use cases into one value so callers can receive them together. As
 * a data class, it gets structural equality and copy over these fields.
 */
package com.brarario.core.authnetwork.auth2

import com.brarario.core.authnetwork.auth2.usecases.BiometricAuthUseCase
import com.brarario.core.authnetwork.auth2.usecases.BiometricEnrollmentUseCase
import com.brarario.core.authnetwork.auth2.usecases.BiometricUnEnrollmentUseCase
import com.brarario.core.authnetwork.auth2.usecases.LogoutUseCase
import com.brarario.core.authnetwork.auth2.usecases.TokenRefreshUseCase
import com.brarario.core.authnetwork.auth2.usecases.UserPassAuthUseCase

data class FTBAuthUseCases(
    val biometricAuth: BiometricAuthUseCase,
    val biometricEnrollment: BiometricEnrollmentUseCase,
    val biometricUnEnrollment: BiometricUnEnrollmentUseCase,
    val logout: LogoutUseCase,
    val userPassAuth: UserPassAuthUseCase,
    val tokenRefresh: TokenRefreshUseCase,
)
