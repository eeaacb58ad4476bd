/*
 * Lists the navigation actions available from the QR code tips fragment. Five of them delegate to
 * global actions in ZelleNavigationDirections and pass their arguments through with the same
 * defaults. Only mmzZelleQrCodeTipsFragmentToPreferences is local to this fragment, built from an
 * action id and carrying no arguments.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction

class ZelleQrCodeTipsFragmentDirections private constructor() {
  companion object {
    /**
     * A null filterRecipient is the default and is forwarded unchanged.
     */
    fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null): NavDirections {
      return ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)
    }

    fun actionMmzZelleMain(navParameter: String = ""): NavDirections {
      return ZelleNavigationDirections.actionMmzZelleMain(navParameter)
    }

    fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections {
      return ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)
    }

    fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections {
      return ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)
    }

    /**
     * All three flags default to false and are forwarded by position in this order, so swapping
     * two arguments would set the wrong flag without a compile error.
     */
    fun actionToQrCodeFragment(
      navigateToMyCodes: Boolean = false,
      requestMoneyState: Boolean = false,
      returnToPreferences: Boolean = false
    ): NavDirections {
      return ZelleNavigationDirections.actionToQrCodeFragment(navigateToMyCodes,
          requestMoneyState, returnToPreferences)
    }

    /**
     * This is the action the tips screen's view-QR button navigates with.
     */
    fun mmzZelleQrCodeTipsFragmentToPreferences(): NavDirections {
      return ActionOnlyNavDirections(R.id.mmzZelleQrCodeTipsFragment_to_Preferences)
    }
  }
}
