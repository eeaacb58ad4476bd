package com.brarario.core.authnetwork

/** Notifies the repository that the user accepted the biometric information prompt. */
internal class BiometricInfoAcceptHandler(private val model: AuthenticationViewModel) :
    () -> Unit {
    override fun invoke() {
        // Only the repository is told; no view state is touched here.
        model.authRepository.clearBiometricFailureCount()
    }
}
