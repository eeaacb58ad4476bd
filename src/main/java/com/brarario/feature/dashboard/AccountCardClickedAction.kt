/*
 * Collects the dashboard provider's account flow, passing every emitted list to an
 * AccountCardCollector for this account id.
 */
package com.brarario.feature.dashboard

class AccountCardClickedAction(
        private val viewModel: DashboardViewModel,
        private val accountId: String
){
    suspend operator fun invoke() = viewModel.dashboardProvider.accountsFlow().collect(AccountCardCollector(viewModel, accountId))
}
