/*
 * Models an OTP deliver request that can be sent through kotlinx.serialization and passed between
 * Android components as a Parcelable.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only contactMethodId is required; the other fields default to null and may be absent when
 * decoding.
 */
@Parcelize
@Serializable
data class OTPDeliverRequestBody(
    val contactMethodId: String,
    val method: String? = null,
    val path: String? = null,
    val query: String? = null,
    val body: String? = null
) : Parcelable
