/*
 * Supplies the navigation action, which takes no arguments, from the payee modify screen to the
 * address confirmation screen that ConfirmAddressFragment displays.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class PayeeModifyFragmentDirections private constructor() {
  companion object {
    public fun mmActionPayeeModifyFragmentToConfirmAddressFragment(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_payeeModifyFragment_to_confirmAddressFragment)
  }
}
