/*
 * Holds two nullable identifiers and a non-null code verifier together.
 */
package com.brarario.core.authnetwork.biometric.authentication

data class BiometricAuthenticationData(val hashedDirectoryId: String?, val pubKeyId: String?, val codeVerifier: String)
