/*
 * Supplies the navigation directions used to leave the QR code screen. Most factory methods
 * forward to ZelleNavigationDirections and pass their arguments through unchanged, so those
 * graph-wide actions are defined in one place. The last two build argument-less
 * ActionOnlyNavDirections from this screen's own action ids. Callers hand the returned
 * NavDirections to a NavController.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction

/**
 * The private constructor means nothing creates an instance; every direction comes from the
 * companion.
 */
public class QrCodeFragmentDirections private constructor() {
  public companion object {
    public fun actionMmzZelleMain(navParameter: String = ""): NavDirections =
        ZelleNavigationDirections.actionMmzZelleMain(navParameter)

    public fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)

    public fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null): NavDirections =
        ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)

    /**
     * All three flags default to false and are forwarded by name. A call with no arguments
     * therefore asks for the QR screen with every flag false.
     */
    public fun actionToQrCodeFragment(
      navigateToMyCodes: Boolean = false,
      requestMoneyState: Boolean = false,
      returnToPreferences: Boolean = false,
    ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(
        navigateToMyCodes = navigateToMyCodes,
        requestMoneyState = requestMoneyState,
        returnToPreferences = returnToPreferences
        )

    public fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)

    /**
     * No arguments travel with this action; only the R action id is used.
     */
    public fun actionQrCodeFragmentToPreferences(): NavDirections =
        ActionOnlyNavDirections(R.id.action_qrCodeFragment_to_preferences)

    public fun actionQrCodeFragmentToEnterAmountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_qrCodeFragment_to_enterAmountFragment)
  }
}
