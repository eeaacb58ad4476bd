/*
 * Builds navigation directions from the manage item selection screen to the payees graph or the
 * external accounts graph.
 */
package com.brarario.feature.movemoney.fragments.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

/**
 * The private constructor leaves only the companion's factory functions usable.
 */
public class ManageSelectItemFragmentDirections private constructor() {
  public companion object {
    /**
     * These actions carry no arguments, so each NavDirections holds just the action id.
     */
    public fun mmActionManageSelectItemFragmentToPayeesNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.mmAction_manageSelectItemFragment_to_payeesNavigation)

    public fun mmActionManageSelectItemFragmentToManageExternalAccountsNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.mmAction_manageSelectItemFragment_to_manageExternalAccountsNavigation)
  }
}
