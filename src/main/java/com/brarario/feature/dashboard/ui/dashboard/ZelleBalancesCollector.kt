/*
 * Passes emitted balances to the fragment's Zelle global state ViewModel; when that ViewModel is
 * null, the list is ignored.
 */
package com.brarario.feature.dashboard.ui.dashboard

import com.brarario.core.contract.dto.Balance
import kotlinx.coroutines.flow.FlowCollector

internal class ZelleBalancesCollector(private val fragment: DashboardFragment) : FlowCollector<List<Balance>> {
    override suspend fun emit(value: List<Balance>) {
        fragment.zelleGlobalStateViewModel?.updateAccountBalances(value)
    }


}
