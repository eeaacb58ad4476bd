/*
 * Banner flag payload; missing JSON fields decode as disabled with empty texts.
 */
package com.dalvenia.mobilebanking.digital.featureflags

import kotlinx.serialization.Serializable

@Serializable
data class SystemBroadcastResponse(
    val enabled: Boolean? = false,
    val title: String? = "",
    val message: String? = "",
)
