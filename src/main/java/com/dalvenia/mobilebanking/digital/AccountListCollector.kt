/*
 * Takes the account list from a balances flow, picks the single account's id if there is exactly
 * one, and opens statement documents for it on the activity's scope, then cancels the collecting
 * scope so later emissions are not handled.
 */
package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.lifecycleScope
import com.brarario.core.contract.accounts.models.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AccountListCollector<T>(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val accountList = value as List<Account>
        // Only a list of exactly one account supplies an id; an empty list or several accounts
        // take the else branch.
        val accountId = when (accountList.size) {
            1 -> accountList[0].accountId
            else -> ""
        }
        activity.lifecycleScope.launch {
            activity.openStatementsDocuments(accountId)
        }
        // Cancelling the scope handed in by the caller stops further collection after this first
        // list.
        scope.cancel()
    }
}
