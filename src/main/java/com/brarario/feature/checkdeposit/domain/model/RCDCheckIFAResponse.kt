package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serializable domain model for the immediate funds availability check response.
 */
@Parcelize
@Serializable
data class RCDCheckIFAResponse(
    val transactionId: String? = "",
) : Parcelable
