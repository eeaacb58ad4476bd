/*
 * Challenge outcome: success with id and data, or error text.
 */
package com.brarario.core.authnetwork.biometric.enrollment

sealed class ChallengeResult {
    data class Success(val challengeId: String, val challengeData: String) : ChallengeResult()
    data class Error(val exception: String) : ChallengeResult()
}
