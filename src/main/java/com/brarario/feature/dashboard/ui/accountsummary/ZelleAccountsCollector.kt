package com.brarario.feature.dashboard.ui.accountsummary

import zelle.ZelleAccountsData

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] used for handling [ZelleAccountsData].
 * Simply forwards the [ZelleAccountsData] data to the appropriate [AccountSummaryViewModel] method.
 */
internal class ZelleAccountsCollector(
    private val fragment: AccountSummaryFragment
) : FlowCollector<ZelleAccountsData> {

    /**
     * Every emission is forwarded unchanged; nothing is filtered or deduplicated here.
     */
    override suspend fun emit(value: ZelleAccountsData) {
        fragment.accountSummaryViewModel.updateWithZelleActionItem(value)
    }
}
