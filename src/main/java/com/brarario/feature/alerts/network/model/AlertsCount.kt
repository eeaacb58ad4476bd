package com.brarario.feature.alerts.network.model

import kotlinx.serialization.Serializable

/**
 * The number of unread alerts (GET alerts-bff/alertsUnreadCount); null when the server sends none.
 */
@Serializable
data class AlertsCount(
    val count: Int? = null,
)
