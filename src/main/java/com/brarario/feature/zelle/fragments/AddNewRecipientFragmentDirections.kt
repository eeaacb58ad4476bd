/*
 * Navigation actions for the add-new-recipient screen. All but one forward their arguments
 * unchanged to ZelleNavigationDirections. The enter-amount action is built here as an
 * ActionOnlyNavDirections from its action id and carries no arguments.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.R as ZelleResources
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction

class AddNewRecipientFragmentDirections private constructor() {
  companion object {
    /**
     * filterRecipient defaults to null and is forwarded as-is.
     */
    fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null): NavDirections =
        ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)

    fun actionMmzZelleMain(navParameter: String = ""): NavDirections =
        ZelleNavigationDirections.actionMmzZelleMain(navParameter)

    /**
     * All three flags default to false and keep their positions when forwarded.
     */
    fun actionToQrCodeFragment(
      navigateToMyCodes: Boolean = false,
      requestMoneyState: Boolean = false,
      returnToPreferences: Boolean = false
    ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(navigateToMyCodes,
        requestMoneyState, returnToPreferences)

    /**
     * ActionOnlyNavDirections passes only the action id, so the destination receives no arguments
     * from this call.
     */
    fun actionAddNewRecipientFragmentToEnterAmountFragment(): NavDirections =
        ActionOnlyNavDirections(ZelleResources.id.action_addNewRecipientFragment_to_enterAmountFragment)

    /**
     * The split-details and plain-details actions take the same ZelleTransaction type but lead to
     * different destinations.
     */
    fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)

    fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)
  }
}
