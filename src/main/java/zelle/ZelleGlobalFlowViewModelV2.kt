package zelle

import com.brarario.core.contract.dto.Balance
import kotlinx.coroutines.flow.SharedFlow

/**
 * The Zelle profile view model as other features see it: they find it in the activity's view model
 * store, ask for the customer's Zelle eligibility and collect [zelleAccountsResponse].
 */
interface ZelleGlobalFlowViewModelV2 {
    val zelleAccountsResponse: SharedFlow<ZelleAccountsData>

    fun getZelleEligibility()

    suspend fun getZelleAccounts()

    fun updateAccountBalances(balances: List<Balance>)
}

/** The same view model, under the name the account and enrolment screens look it up by. */
typealias ZelleGlobalStateViewModel = ZelleGlobalFlowViewModelV2

typealias ZelleGlobalStateViewModel2 = ZelleGlobalFlowViewModelV2
