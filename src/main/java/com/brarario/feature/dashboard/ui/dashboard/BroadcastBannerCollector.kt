/*
 * Pushes each emitted system broadcast, null included, into the adapter's broadcastBanner
 * property, so the latest emission replaces the one before it.
 */
package com.brarario.feature.dashboard.ui.dashboard

import com.brarario.feature.dashboard.util.models.DashboardSystemBroadcast
import kotlinx.coroutines.flow.FlowCollector

internal class BroadcastBannerCollector(private val fragment: DashboardFragment) : FlowCollector<DashboardSystemBroadcast?> {
    override suspend fun emit(value: DashboardSystemBroadcast?) {
        fragment.adapter.broadcastBanner = value
    }


}
