/*
 * Serializable holder for a banner list; an absent banners field decodes to null.
 */
package com.brarario.feature.movemoney.utils.featureflags

import kotlinx.serialization.Serializable

@Serializable
data class SystemBroadcastResponse(
    val banners: List<MMBroadcastBanner>? = null
)
