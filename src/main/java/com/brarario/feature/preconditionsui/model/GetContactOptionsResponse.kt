/*
 * Groups MFAOptions with transaction and risk tokens; every field defaults to null, so decoded
 * input that lacks any key still succeeds.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class GetContactOptionsResponse(
    val mfaOptions: MFAOptions? = null,
    val transactionId: String? = null,
    val riskToken: String? = null) : Parcelable
