/*
 * Serializable banner description in which bannerType has no default, unlike the other three
 * nullable fields, which default to null.
 */
package com.brarario.feature.movemoney.utils.featureflags

import kotlinx.serialization.Serializable

@Serializable
data class MMBroadcastBanner(val bannerType: String?, val displayScreen: String? = null, val message: String? = null, val title: String? = null)
