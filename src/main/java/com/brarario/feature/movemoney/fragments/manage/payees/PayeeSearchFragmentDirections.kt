/*
 * Supplies navigation directions that carry no arguments for leaving the payee search screen. The
 * private constructor leaves the companion functions as the only entry point.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MmAddPayeeSearchNavigationDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class PayeeSearchFragmentDirections private constructor() {
  companion object {
    /**
     * Delegates to the add-payee search graph's directions, so this screen exits through that
     * graph's close action.
     */
    fun closeAddPayeeNavigation(): NavDirections =
        MmAddPayeeSearchNavigationDirections.closeAddPayeeNavigation()

    fun mmActionFragmentPayeeSearchToPayeeModifyFragment(): NavDirections
        = ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_fragment_payee_search_to_payeeModifyFragment)
  }
}
