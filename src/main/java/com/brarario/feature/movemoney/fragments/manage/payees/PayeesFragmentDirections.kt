/*
 * Supplies navigation directions from the payees list to its search and details screens. Each
 * function wraps one action ID in ActionOnlyNavDirections, so no data travels with the navigation.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class PayeesFragmentDirections private constructor() {
  companion object {
    fun mmActionPayeesFragmentToPayeesSearchFragment(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_payeesFragment_to_payeesSearchFragment)

    fun mmActionPayeesFragmentToPayeeDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_payeesFragment_to_payeeDetailsFragment)
  }
}
