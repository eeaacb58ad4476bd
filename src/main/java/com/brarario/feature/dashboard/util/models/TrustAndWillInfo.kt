/*
 * Decodes the TRUST_WILL_HEADER, TRUST_WILL_BODY and TRUST_WILL_URL keys into title, subtitle and
 * url.
 */
package com.brarario.feature.dashboard.util.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A field whose key is absent gets an empty string, not null.
 */
@Serializable
data class TrustAndWillInfo(
    @SerialName("TRUST_WILL_HEADER")
    val title: String? = "",
    @SerialName("TRUST_WILL_BODY")
    val subtitle: String? = "",
    @SerialName("TRUST_WILL_URL")
    val url: String? = ""
)
