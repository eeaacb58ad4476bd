package com.brarario.core.contract.auth.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * [BiometricAuthRequest] serves as the request for Biometric Authentication.
 */
@Serializable
@Parcelize
data class BiometricAuthRequest(
    val directoryIdHash: String,
    val signature: String,
    val publicKeyId: String
) : Parcelable
