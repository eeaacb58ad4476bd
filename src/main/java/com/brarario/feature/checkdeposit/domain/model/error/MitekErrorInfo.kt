/*
 * Nested error details within an error response, both serializable and parcelable.
 */
package com.brarario.feature.checkdeposit.domain.model.error

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts a payload that leaves out any of them.
 */
@Parcelize
@Serializable
data class MitekErrorInfo(
    val code: String? = null,
    val innerError: MitekInnerError? = null,
    val message: String? = null,
    val target: String? = null,
) : Parcelable
