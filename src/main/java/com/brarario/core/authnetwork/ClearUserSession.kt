/*
 * Resets the biometric failure count, then the cookies, then the user context held by FFLDManager.
 */
package com.brarario.core.authnetwork

import com.brarario.feature.featureflags.FFLDManager

internal suspend fun AuthenticationViewModel.clearUserSession() {
    authRepository.clearBiometricFailureCount()
    clearCookies()
    FFLDManager.clearUserContext()
}
