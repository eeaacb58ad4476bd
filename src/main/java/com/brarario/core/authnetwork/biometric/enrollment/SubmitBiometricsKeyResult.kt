/*
 * Outcome of submitting a biometrics public key: enrollment data on success, otherwise an error
 * message string.
 */
package com.brarario.core.authnetwork.biometric.enrollment

import com.brarario.core.contract.auth.model.BiometricsEnrollmentData

sealed class SubmitBiometricsKeyResult {
    data class Success(val biometricsEnrollmentData: BiometricsEnrollmentData) : SubmitBiometricsKeyResult()
    data class Error(val exception: String) : SubmitBiometricsKeyResult()
}
