/*
 * Error response that kotlinx.serialization can decode and that can be passed between Android
 * components as a Parcelable.
 */
package com.brarario.feature.checkdeposit.domain.model.error

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * With default decoding settings, the three status keys must be present, though they may be null,
 * while error and message may be absent.
 */
@Parcelize
@Serializable
data class MitekError(
    val error: MitekErrorInfo? = null,
    val message: String? = null,
    val status: String?,
    val statusCode: String?,
    val statusReason: String?,
) : Parcelable
