/*
 * Supplies the two argument-free navigation actions from the external accounts list: one opens an
 * account's details, and the other moves from this navigation graph into the add-account flow.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class ManageExternalAccountsFragmentDirections private constructor() {
  companion object {
    fun mmActionManageExternalAccountsFragmentToManageExternalAccountDetailsFragment():
        NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_manageExternalAccountsFragment_to_manageExternalAccountDetailsFragment)

    fun mmActionManageExternalAccountsNavigationToAddExternalAccountNavigation():
        NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_manageExternalAccountsNavigation_to_addExternalAccountNavigation)
  }
}
