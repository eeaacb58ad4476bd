/*
 * Forwards each emitted dashboard snapshot to the view model.
 */
package com.brarario.feature.dashboard

import com.brarario.core.contract.accounts.models.DashboardData
import kotlinx.coroutines.flow.FlowCollector

class DashboardDataCollector(private val viewModel: DashboardViewModel) : FlowCollector<DashboardData> {
    override suspend fun emit(dashboardData: DashboardData) {
        // Snapshots whose accounts are null are dropped without touching view-model state.
        if (dashboardData.accounts != null) {
            viewModel.updateWithDashboardData(dashboardData)
        }
    }
}
