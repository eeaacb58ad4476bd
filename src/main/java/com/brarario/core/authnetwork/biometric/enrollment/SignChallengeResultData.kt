/*
 * Pairs a challenge id with its signed form; module-internal only.
 */
package com.brarario.core.authnetwork.biometric.enrollment

internal data class SignChallengeResultData(
    val challengeId: String,
    val signedChallenge: String
)
