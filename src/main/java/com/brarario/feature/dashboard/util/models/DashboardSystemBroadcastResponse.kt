/*
 * Serializable broadcast payload; omitted fields default to false or empty strings.
 */
package com.brarario.feature.dashboard.util.models

import kotlinx.serialization.Serializable

@Serializable
data class DashboardSystemBroadcastResponse(
    val enabled: Boolean? = false,
    val title: String? = "",
    val message: String? = ""
)
