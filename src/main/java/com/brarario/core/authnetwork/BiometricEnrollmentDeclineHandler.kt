package com.brarario.core.authnetwork

/** Notifies the repository that the user explicitly declined biometric enrollment. */
internal class BiometricEnrollmentDeclineHandler(private val model: AuthenticationViewModel) :
    () -> Unit {
    override fun invoke() {
        // Only the repository is told; no event or view state changes here.
        model.authRepository.dismissBiometricEnrollSuggestion()
    }
}
