/*
 * Lists the navigation actions reachable from the transaction-details screen; each one delegates
 * to ZelleNavigationDirections, where the destinations and argument handling live. The defaults
 * here are no recipient filter, an empty navParameter and false for all three QR flags, so callers
 * pass only the values that differ.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction

class TransactionDetailsFragmentDirections private constructor() {
  companion object {
    fun actionMmzAllActivity(
      filterRecipient: ManagedRecipient? = null
    ): NavDirections =
        ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)

    fun actionMmzZelleMain(navParameter: String = ""): NavDirections =
        ZelleNavigationDirections.actionMmzZelleMain(navParameter)

    fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)

    fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)

    /**
     * The three flags are forwarded positionally, so their order must match the parameter order of
     * ZelleNavigationDirections.actionToQrCodeFragment.
     */
    fun actionToQrCodeFragment(
      navigateToMyCodes: Boolean = false,
      requestMoneyState: Boolean = false,
      returnToPreferences: Boolean = false
    ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(navigateToMyCodes, requestMoneyState,
        returnToPreferences)
  }
}
