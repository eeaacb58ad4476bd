/*
 * Supplies the navigation action that leads from the brokerage type screen to the brokerage modify
 * screen, as an ActionOnlyNavDirections that carries only the action id and no arguments.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class ExternalAccountBrokerageTypeFragmentDirections private constructor() {
  companion object {
    fun mmActionExternalAccountBrokerageTypeFragmentToExternalAccountBrokerageModifyFragment():
        NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_externalAccountBrokerageTypeFragment_to_externalAccountBrokerageModifyFragment)
  }
}
