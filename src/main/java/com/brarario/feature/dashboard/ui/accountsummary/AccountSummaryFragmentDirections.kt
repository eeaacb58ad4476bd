/*
 * Builds the navigation directions for the two actions that leave the account summary screen. The
 * detail action carries no arguments. The routing-details action puts accountId into a new Bundle
 * under the key accountId each time arguments is read, and uses an empty string when no id is
 * given.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.dashboard.R

class AccountSummaryFragmentDirections private constructor() {

    companion object {
        fun actionAccountSummaryFragmentToAccountDetailFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_accountSummaryFragment_to_accountDetailFragment
        )

        fun actionAccountSummaryFragmentToRoutingDetailsFragment(accountId: String = ""):
            NavDirections = ActionAccountSummaryFragmentToRoutingDetailsFragment(accountId)
    }

    data class ActionAccountSummaryFragmentToRoutingDetailsFragment(
        val accountId: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountSummaryFragment_to_routingDetailsFragment

        override val arguments: Bundle
            get() = Bundle().apply { putString("accountId", accountId) }
    }
}
