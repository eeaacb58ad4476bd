/*
 * Models the OTP OOB verify reply, which holds only a risk token.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * riskToken defaults to null when the input lacks it.
 */
@Parcelize
@Serializable
data class OTPOOBVerifyResponse(
    val riskToken: String? = null
) : Parcelable
