/*
 * Serializable connectivity settings. Any key missing from decoded input falls back to the default
 * declared here.
 */
package com.brarario.core.network.models

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagConnectivityConfig(
    val notificationDisplayLimit: Int = 3,
    val secondsBetweenNotifications: Int = 60,
    val slowNetworkSpeedBps: Double = 10.0,
    val slowNetworkThresholdSeconds: Int = 15,
)
