/*
 * Pairs a credential validation id with an auth code that may be absent.
 */
package com.brarario.core.authnetwork.auth2.usecases

data class AuthInitiationData(val credentialValidationId: String, val authCode: String?)
