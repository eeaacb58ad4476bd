/*
 * Feeds onboarding data into the dashboard adapter and, when reference accounts are already
 * loaded, reports a display analytics event that includes those accounts.
 */
package com.brarario.feature.dashboard.ui.dashboard

import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.feature.dashboard.analytics.trackMMTDisplay
import kotlinx.coroutines.flow.FlowCollector

internal class MmtOnboardCollector(private val fragment: DashboardFragment) : FlowCollector<MMTOnboardData?> {
    override suspend fun emit(value: MMTOnboardData?) {
        val it: MMTOnboardData? = value
        // A null emission is assigned to the adapter as well.
        fragment.adapter.mmtOnboardData = it
        // If referenceAccounts holds no value yet, the analytics call is skipped for this
        // emission.
        fragment.dashboardViewModel.referenceAccounts.value?.let { accounts: List<Account> ->
            fragment.analytics.trackMMTDisplay(fragment.analyticState, accounts, it)
        }
    }


}
