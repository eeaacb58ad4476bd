/*
 * Request carrying a required directoryIdHash; since it has no default, decoding fails when that
 * key is missing.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BiometricAuthChallengeRequest(
    val directoryIdHash: String,
): Parcelable
