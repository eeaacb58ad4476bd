package com.brarario.core.marketing.analytics.models

/**
 * Represents a structured analytics request containing state and action tracking information.
 *
 * @property state An optional [AnalyticsState] representing the state associated with the request.
 * @property action An optional [AnalyticsAction] representing the action associated with the request.
 * @property contextData The [AnalyticsContextData] providing additional context for the analytics request.
 */
data class AnalyticsRequest(
    val state: AnalyticsState? = null,
    val action: AnalyticsAction? = null,
    val contextData: AnalyticsContextData = AnalyticsContextData()
)
