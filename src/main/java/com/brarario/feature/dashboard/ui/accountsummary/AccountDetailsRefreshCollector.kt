package com.brarario.feature.dashboard.ui.accountsummary

import event.Event

import com.brarario.feature.dashboard.AccountSummaryViewModel
import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] used for handling [Event]s that wrap [Boolean] values used for
 * refreshing account details for the current account.
 * Simply forwards the refresh data to the appropriate [AccountSummaryViewModel] method if the [Event] content is not null.
 */
internal class AccountDetailsRefreshCollector(
    private val fragment: AccountSummaryFragment
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(value: Event<Boolean>) {
        // Events whose content is null are skipped, so only events that still carry content
        // trigger a refresh.
        if (value.getContentIfNotHandled() == null) return
        // Without a current account id there is nothing to refresh. invoiceEnabled is false while
        // the summary is still null.
        val accountId = fragment.dashboardViewModel.accountId.value ?: return
        fragment.accountSummaryViewModel.getAccountDetails(accountId, true, fragment.dashboardViewModel.accountSummary.value?.invoiceEnabled ?: false)
    }
}
