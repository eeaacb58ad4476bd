package com.brarario.feature.dashboard.ui.accountsummary

import com.brarario.feature.dashboard.network.model.AccountDetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] used for handling [com.brarario.feature.dashboard.network.model.AccountDetails] objects for
 * updating Saving Strategies preferences.
 */
internal class SavingStrategiesCollector(
    private val fragment: AccountSummaryFragment
) : FlowCollector<AccountDetails> {
    /**
     * Each AccountDetails emission goes straight to the fragment to update saving strategies
     * preferences.
     */
    override suspend fun emit(value: AccountDetails) {
        fragment.updateSavingStrategiesPreferences(value)
    }
}
