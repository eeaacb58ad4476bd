/*
 * Hands each emitted ZelleAccountsData to the dashboard ViewModel's updateWithZelleActionItem,
 * reading the ViewModel from the fragment at emit time.
 */
package com.brarario.feature.dashboard.ui.dashboard

import kotlinx.coroutines.flow.FlowCollector
import zelle.ZelleAccountsData

internal class ZelleAccountsCollector(private val fragment: DashboardFragment) : FlowCollector<ZelleAccountsData> {
    override suspend fun emit(value: ZelleAccountsData) {
        fragment.dashboardViewModel.updateWithZelleActionItem(value)
    }


}
