/*
 * Stores each non-null emitted list of account entry points under "account_list" in the view
 * model's state.
 */
package com.brarario.feature.dashboard

import com.brarario.feature.dashboard.ui.dashboard.model.UnifiedDashboardAccountListItem
import kotlinx.coroutines.flow.FlowCollector

class EntryPointsCollector(private val viewModel: DashboardViewModel) : FlowCollector<List<UnifiedDashboardAccountListItem>?> {
    override suspend fun emit(accountEntryPoints: List<UnifiedDashboardAccountListItem>?) {
        accountEntryPoints?.let { viewModel.state["account_list"] = it }
        // Runs on every emission, including a null list.
        viewModel.state["zelle_action_sent"] = false
    }

}
