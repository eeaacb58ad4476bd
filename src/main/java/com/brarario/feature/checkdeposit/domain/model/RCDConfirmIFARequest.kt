package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Request payload carrying the user's immediate funds selection.
 */
@Parcelize
@Serializable
data class RCDConfirmIFARequest(
    val immediateFundsSelectionType: String = "",
) : Parcelable
