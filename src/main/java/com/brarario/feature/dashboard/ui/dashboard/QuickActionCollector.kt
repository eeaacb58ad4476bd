/*
 * Navigates to the emitted quick action for its account; emissions whose account id is null are
 * dropped without navigating.
 */
package com.brarario.feature.dashboard.ui.dashboard

import com.brarario.core.contract.dto.QuickActionTransactionType
import kotlinx.coroutines.flow.FlowCollector

internal class QuickActionCollector(private val fragment: DashboardFragment) : FlowCollector<Pair<QuickActionTransactionType, String?>> {
    override suspend fun emit(value: Pair<QuickActionTransactionType, String?>) {
        // The pair is destructured as action type first, then account id.
        val (nextQuickAction, accountId) = value
        if (accountId != null) {
            fragment.navigateToQuickAction(nextQuickAction, accountId)
        }
    }


}
