/*
 * Supplies the navigation action, which takes no arguments, from the payee details screen to the
 * payee modify screen. The private constructor leaves only the companion function for use.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class PayeeDetailsFragmentDirections private constructor() {
  companion object {
    public fun mmActionPayeeDetailsFragmentToPayeeModifyFragment(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_payeeDetailsFragment_to_payeeModifyFragment)
  }
}
