/*
 * Holds the fields of an OTP verification request; kotlinx.serialization can encode it and Android
 * can pass it between components as a Parcelable.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a caller may set any subset.
 */
@Serializable
@Parcelize
data class OTPVerifyRequestBody(
    val transactionId: String? = null,
    val otp: String? = null,
    val receipt: String? = null,
    val method: String? = null,
    val path: String? = null,
    val body: String? = null,
    val query: String? = null,
) : Parcelable
