/*
 * Builds the four navigation actions out of the account details screen, leading to edit, to
 * delete, into the verify flow and into the view-all-activity flow.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

/**
 * The private constructor means the class is never created; callers use only the companion's
 * factory functions.
 */
class ExternalAccountDetailsFragmentDirections private constructor() {
  companion object {
    fun mmActionManageExternalAccountDetailsFragmentToExternalAccountEditFragment(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_manageExternalAccountDetailsFragment_to_externalAccountEditFragment)

    fun mmActionManageExternalAccountDetailsFragmentToExternalAccountDeleteFragment():
        NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_manageExternalAccountDetailsFragment_to_externalAccountDeleteFragment)

    /**
     * Each call returns a new ActionOnlyNavDirections, so the result holds an empty arguments
     * bundle and nothing but the action id.
     */
    fun mmActionManageExternalAccountDetailsFragmentToExternalAccountVerifyNavigation():
        NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_manageExternalAccountDetailsFragment_to_externalAccountVerifyNavigation)

    fun mmActionManageExternalAccountDetailsFragmentToViewAllActivityNavigation(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_manageExternalAccountDetailsFragment_to_viewAllActivityNavigation)
  }
}
