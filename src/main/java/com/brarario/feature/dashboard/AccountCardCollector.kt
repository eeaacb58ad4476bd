/*
 * Handles each emitted account list by storing it under "reference_accounts" in the view model's
 * state, then calling activateCardClick with the account id.
 */
package com.brarario.feature.dashboard

import com.brarario.core.contract.accounts.models.Account
import kotlinx.coroutines.flow.FlowCollector

class AccountCardCollector(private val viewModel: DashboardViewModel,
                           private val accountId: String) : FlowCollector<List<Account>> {

    override suspend fun emit(accounts: List<Account>) {
        viewModel.state["reference_accounts"] = accounts
        viewModel.activateCardClick(accountId)
    }
}
