/*
 * Pairs a metric meter with a shield list; either may decode as null.
 */
package com.brarario.feature.accountsecurity.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SmartShields(
    val metricMeter: MetricMeter?,
    val smartShields: List<SmartShield>?
)
