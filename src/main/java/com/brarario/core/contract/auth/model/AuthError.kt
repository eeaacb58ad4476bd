package com.brarario.core.contract.auth.model

/**
 * The failures of signing in and of the session, as the auth code throws them and the screens
 * receive them (through Authentication's error events). Grouped by flow: user ID and password,
 * biometric sign-in, biometric enrollment, and the session's own calls.
 */
sealed class AuthError : Exception() {

    /** Signing in with user ID and password. */
    sealed class UserPassAuth : AuthError() {
        /** The server refused the credentials; [isLastAttempt] when one more failure locks. */
        class InvalidCredentials(val isLastAttempt: Boolean) : UserPassAuth()

        /** Sign-in is disabled for this user (locked). */
        object LoginDisabled : UserPassAuth()

        object Other : UserPassAuth()
    }

    /** Signing in with biometrics. */
    sealed class BiometricAuth : AuthError() {
        object BlockedTemporarily : BiometricAuth()
        object BlockedUntilDeviceUnlock : BiometricAuth()
        object BlockedUntilLogin : BiometricAuth()
        object DeviceUnsupported : BiometricAuth()
        object NeedsDeviceEnrollment : BiometricAuth()
        object NeedsUserEnrollment : BiometricAuth()
        object SecurityUpdateRequired : BiometricAuth()
        object UserFailedScan : BiometricAuth()
        object Other : BiometricAuth()
    }

    /** Enrolling in biometric sign-in. */
    sealed class BiometricEnrollment : AuthError() {
        object UserNotEligible : BiometricEnrollment()
        object Other : BiometricEnrollment()
    }

    /** Refreshing the session's tokens. */
    sealed class RefreshToken : AuthError() {
        object Other : RefreshToken()
    }

    object BiometricUnenrollment : AuthError()

    object Logout : AuthError()

    object TokenRefresh : AuthError()
}
