/*
 * Models the OTP deliver reply, in serializable and parcelable form.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be missing from decoded input.
 */
@Parcelize
@Serializable
data class OTPDeliverResponse(
    val receipt: String? = null,
    val riskToken: String? = null
) : Parcelable
