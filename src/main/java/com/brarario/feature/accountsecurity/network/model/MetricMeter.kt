/*
 * Serializable progress counts, percentage and text for a meter; every field is nullable, so
 * readers must handle null values.
 */
package com.brarario.feature.accountsecurity.network.model

import kotlinx.serialization.Serializable

@Serializable
data class MetricMeter(
    val completed: Int?,
    val items: Int?,
    val percentage: Double?,
    val progressLevel: String?,
    val suggestion: String?
)
