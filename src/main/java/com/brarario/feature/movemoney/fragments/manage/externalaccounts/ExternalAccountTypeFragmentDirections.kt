/*
 * Provides the two navigation actions out of the account type screen: one to the brokerage type
 * screen and one straight to the modify screen. Each holds only a resource action id and no
 * arguments.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class ExternalAccountTypeFragmentDirections private constructor() {
  companion object {
    fun mmActionExternalAccountTypeFragmentToExternalAccountBrokerageTypeFragment():
        NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_externalAccountTypeFragment_to_externalAccountBrokerageTypeFragment)

    fun mmActionExternalAccountTypeFragmentToExternalAccountModifyFragment(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_externalAccountTypeFragment_to_externalAccountModifyFragment)
  }
}
