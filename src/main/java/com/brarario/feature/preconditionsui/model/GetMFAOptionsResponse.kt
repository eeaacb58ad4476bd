/*
 * Holds MFA option strings, a transaction id and a risk token, both serializable and parcelable.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the null defaults.
 */
@Serializable
@Parcelize
data class GetMFAOptionsResponse(
    val mfaOptions: List<String>? = null,
    val transactionId: String? = null,
    val riskToken: String? = null
) : Parcelable
