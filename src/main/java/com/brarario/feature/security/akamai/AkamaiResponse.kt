package com.brarario.feature.security.akamai

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Body of an Akamai-provided response.
 */
@Parcelize
@Serializable
data class AkamaiResponse constructor(
    val status: String? = null,
    val statusCode: String? = null,
    val akamaiReferenceId: String? = null,
    val clientIp: String? = null
) : Parcelable
