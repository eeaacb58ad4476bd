package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serializable domain model for the immediate funds availability confirmation response.
 */
@Parcelize
@Serializable
data class RCDConfirmIFAResponse(
    val status: String? = "",
    val statusCode: String? = "",
    val statusReason: String? = "",
    val confirmationCode: String? = "",
    val confirmAccepted: Boolean = false,
) : Parcelable
