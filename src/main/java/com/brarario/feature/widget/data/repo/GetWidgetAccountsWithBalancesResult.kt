/*
 * Sealed outcome of loading widget accounts with balances: a success holds the account list, a
 * failure wraps an exception, and two singleton cases carry no data.
 */
package com.brarario.feature.widget.data.repo

import com.brarario.core.contract.accounts.models.Account

sealed class GetWidgetAccountsWithBalancesResult {
    data class Success(val accounts: List<Account>) : GetWidgetAccountsWithBalancesResult()
    data class OtherFailure(val exception: Exception) : GetWidgetAccountsWithBalancesResult()
    object UserNotEnrolled : GetWidgetAccountsWithBalancesResult()
    object Precondition : GetWidgetAccountsWithBalancesResult()
}
