package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Answer to an out-of-band delivery. riskToken is null when the JSON omits it, as in the empty
 * response posted after a failed delivery; the verification that follows sends it.
 */
@Parcelize
@Serializable
data class OOBDeliverResponse(
    val riskToken: String? = null
) : Parcelable
