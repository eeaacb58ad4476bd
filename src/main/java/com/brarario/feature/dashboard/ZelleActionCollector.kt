/*
 * Does the same steps as EntryPointsCollector: a non-null emitted list replaces "account_list" in
 * view-model state, and "zelle_action_sent" is reset to false on every emission.
 */
package com.brarario.feature.dashboard

import com.brarario.feature.dashboard.ui.dashboard.model.UnifiedDashboardAccountListItem
import kotlinx.coroutines.flow.FlowCollector

class ZelleActionCollector(private val viewModel: DashboardViewModel) : FlowCollector<List<UnifiedDashboardAccountListItem>?> {
    override suspend fun emit(value: List<UnifiedDashboardAccountListItem>?) {
        value?.let { viewModel.state["account_list"] = it }
        viewModel.state["zelle_action_sent"] = false
    }
}
