/*
 * Lists fingerprint, face and iris biometric kinds, plus a NONE value.
 */
package com.brarario.core.contract.auth.model

enum class BiometricType {
    FINGERPRINT,
    FACE,
    IRIS,
    NONE
}
