/*
 * Flags the repository session as biometric-based, then clears cookies; run must be called from a
 * coroutine.
 */
package com.brarario.core.authnetwork

internal class SignInWithBiometricAuthJob(private val viewModel: AuthenticationViewModel) {
    suspend fun run() {
        viewModel.authRepository.setUsingBiometricsSession(true)
        viewModel.clearCookies()
    }
}
