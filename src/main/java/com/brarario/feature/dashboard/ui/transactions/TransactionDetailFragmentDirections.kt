/*
 * Each companion function returns NavDirections for one navigation action id, with no arguments,
 * to pass to a NavController; the private constructor leaves the companion as the only entry.
 */
package com.brarario.feature.dashboard.ui.transactions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.dashboard.R

class TransactionDetailFragmentDirections private constructor() {
    companion object {
        fun actionTransactionDetailFragmentToTransactionImageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_transactionDetailFragment_to_transactionImageFragment)
        fun actionAccountsToAccountDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accounts_to_accountDetailFragment)
    }
}
