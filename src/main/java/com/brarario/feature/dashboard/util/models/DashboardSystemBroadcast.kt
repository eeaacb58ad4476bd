/*
 * Represents a dashboard broadcast as either enabled with its banner response, or disabled.
 */
package com.brarario.feature.dashboard.util.models

sealed class DashboardSystemBroadcast {
    data class Enabled(val loginBroadcastBanner: DashboardSystemBroadcastResponse) : DashboardSystemBroadcast()
    data class Disabled(val debugMessage: String? = null) : DashboardSystemBroadcast()
}
