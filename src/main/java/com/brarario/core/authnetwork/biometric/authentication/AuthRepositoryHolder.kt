package com.brarario.core.authnetwork.biometric.authentication

import auth.manager.AuthManager

/**
 * Holder for auth repository using passed to the biometrics authentication
 */
class AuthRepositoryHolder(
    val authRepository: AuthManager
) {
}
