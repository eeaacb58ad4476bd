/*
 * Holds six optional strings, is serializable by kotlinx.serialization and is parcelable on
 * Android.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when any field is absent or null.
 */
@Serializable
@Parcelize
data class PublicKeyResponse(
    val id: String? = null,
    val algorithm: String? = null,
    val data: String? = null,
    val deviceId: String? = null,
    val directoryId: String? = null,
    val directoryIdHash: String? = null
) : Parcelable
