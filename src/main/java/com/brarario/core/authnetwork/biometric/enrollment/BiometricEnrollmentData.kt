/*
 * Holds an access token, directory id and public key, each nullable.
 */
package com.brarario.core.authnetwork.biometric.enrollment

data class BiometricEnrollmentData(val accessToken: String?, val directoryId: String?, val pubKey: String?)
