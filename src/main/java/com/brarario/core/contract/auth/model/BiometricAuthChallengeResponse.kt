/*
 * Response that can hold a nested BiometricAuthChallenge and also top-level data and algorithms;
 * each defaults to null, so any may be absent.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BiometricAuthChallengeResponse(
    val challenge: BiometricAuthChallenge? = null,
    val data: String? = null,
    val algorithms: List<String>? = null,
): Parcelable
