/*
 * Biometric authentication events covering enrollment prompts, blocking, disabling and device
 * configuration changes.
 */
package com.brarario.core.authnetwork.auth2.model

enum class AuthEvent {
    BIOMETRICS_BLOCKED,
    PROMPT_BIOMETRIC_ENROLLMENT,
    BIOMETRICS_DISABLED,
    PROMPT_DEVICE_BIOMETRIC_ENROLLMENT,
    DEVICE_BIOMETRIC_CONFIGURATION_CHANGED
}
