package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Asks whether the out-of-band request of transactionId has been approved. method, path, query
 * and body describe the original request, as in OTPVerifyRequestBody; null fields are omitted.
 */
@Serializable
@Parcelize
data class OOBVerifyRequestBody(
    val transactionId: String? = null,
    val contactMethodId: String? = null,
    val method: String? = null,
    val path: String? = null,
    val body: String? = null,
    val query: String? = null,
) : Parcelable
