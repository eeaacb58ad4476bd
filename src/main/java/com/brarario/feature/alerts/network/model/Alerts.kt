package com.brarario.feature.alerts.network.model

import kotlinx.serialization.Serializable

/**
 * The customer's alerts (GET alerts-bff/alerts), newest first as the server sends them.
 */
@Serializable
data class Alerts(
    val alerts: List<Alert> = emptyList(),
)
