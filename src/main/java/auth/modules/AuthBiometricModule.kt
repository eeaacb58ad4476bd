package auth.modules

import com.brarario.core.authnetwork.biometric.BiometricUtil
import com.brarario.core.authnetwork.biometric.authentication.BiometricAuthenticator
import com.brarario.core.authnetwork.biometric.enrollment.BiometricEnroller

/**
 * Holds references to the biometric-related handlers required by the auth system.
 */
data class AuthBiometricModule(
    val biometricsEnrollmentHandler: BiometricEnroller,
    val biometricsAuthenticationHandler: BiometricAuthenticator,
    val biometricUtil: BiometricUtil
)
