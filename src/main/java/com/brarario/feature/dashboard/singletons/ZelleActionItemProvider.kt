/*
 * Adds the SEND_WITH_ZELLE quick action to dashboard account items and returns the items as flows
 * that emit once. addEntryPoints builds new items for the account that matches the payment
 * profile's account. unEnrolled instead edits the existing accounts in place. Both insert the
 * action at index min(1, size) and do nothing if it is already present.
 */
package com.brarario.feature.dashboard.singletons

import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.core.contract.dto.ZelleAccount
import com.brarario.core.contract.dto.ZellePaymentProfile
import com.brarario.feature.dashboard.ui.dashboard.model.UnifiedDashboardAccountListItem
import kotlinx.coroutines.flow.flow

class ZelleActionItemProvider {

    suspend fun addEntryPoints(
        paymentProfile: ZellePaymentProfile,
        accountListItems: List<UnifiedDashboardAccountListItem>?
    ) = flow {
        if(accountListItems !=null){
            val paymentAccountId = paymentProfile.paymentAccount?.accountId
            emit(
                accountListItems.map {
                    // If the profile has no account id, items with a null account or null id also
                    // match, because null equals null.
                    if (it.account?.accountId == paymentAccountId){
                        addZelleAsEntryPoint(unifiedAccount = it)
                    } else it
                }
            )
        } else emit(null)
    }

    private fun addZelleAsEntryPoint(unifiedAccount: UnifiedDashboardAccountListItem?): UnifiedDashboardAccountListItem {

        val quickActionList = ArrayList<QuickActionType>()
        unifiedAccount?.account?.activeQuickActions?.let {
            quickActionList.addAll(it)
        }
        //adding zelle send as the second action, or the first when the list is empty
        if (!quickActionList.contains(QuickActionType.SEND_WITH_ZELLE)) {
            // [A, B] becomes [A, SEND_WITH_ZELLE, B], [A] becomes [A, SEND_WITH_ZELLE], and []
            // becomes [SEND_WITH_ZELLE].
            quickActionList.add(minOf(1, quickActionList.size), QuickActionType.SEND_WITH_ZELLE)
        }

        // Returns a new item with a copied account, so the input item and its account are left
        // unchanged.
        return UnifiedDashboardAccountListItem(
            headerText = unifiedAccount?.headerText,
            account = unifiedAccount?.account?.copy(activeQuickActions = quickActionList),
            actionItem = unifiedAccount?.actionItem,
            dashboardPlaceholder = unifiedAccount?.dashboardPlaceholder
        )

    }

    /**
     * The flow body runs on each collection. Collecting again adds nothing because of the
     * duplicate check. The input list is emitted even when eligibleAccounts is null.
     */
    suspend fun unEnrolled(
        eligibleAccounts: List<ZelleAccount>?,
        accountListItems: List<UnifiedDashboardAccountListItem>
    ) = flow {
        eligibleAccounts?.let { list ->
            list.forEach { zelleAccount ->

                val uniAccount =
                    accountListItems.firstOrNull { it.account?.accountId == zelleAccount.accountId }
                uniAccount?.account?.let {
                    // Only the first item with a matching id is updated. The change is made in
                    // place, so anyone holding these account objects sees it.
                    it.activeQuickActions =
                        addZelleQuickAction(quickActions = it.activeQuickActions)
                }
            }
        }
        emit(accountListItems)

    }

    /**
     * Copies the list, treating null as empty, and applies the same insertion rule as
     * addZelleAsEntryPoint.
     */
    private fun addZelleQuickAction(quickActions: List<QuickActionType>?): List<QuickActionType> {
        val quickActionList = ArrayList<QuickActionType>()
        quickActions?.let {
            quickActionList.addAll(it)
        }
        if (!quickActionList.contains(QuickActionType.SEND_WITH_ZELLE)) {
            quickActionList.add(minOf(1, quickActionList.size), QuickActionType.SEND_WITH_ZELLE)
        }
        return quickActionList
    }

}
