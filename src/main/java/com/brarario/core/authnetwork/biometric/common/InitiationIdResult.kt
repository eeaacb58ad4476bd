/*
 * Outcomes of initiation: an id, a failure reason, or a block whose message defaults to fixed
 * text.
 */
package com.brarario.core.authnetwork.biometric.common

sealed class InitiationIdResult {
    data class Success(val initiationId: String) : InitiationIdResult()
    data class Error(val exceptionReason: String) : InitiationIdResult()
    data class AkamaiBlock(val message: String = "akamai block") : InitiationIdResult()
}
