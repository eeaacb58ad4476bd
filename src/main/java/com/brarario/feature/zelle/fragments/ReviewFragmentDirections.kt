/*
 * Builds NavDirections for leaving the review screen: one action to the Zelle screen is defined
 * here, and the companion's other factories forward their arguments unchanged to
 * ZelleNavigationDirections.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction

/**
 * The private constructor means the class is never instantiated; callers use only the companion's
 * factory functions.
 */
class ReviewFragmentDirections private constructor() {
  data class ActionReviewFragmentToZelleFragment(
    val navParameter: String = ""
  ) : NavDirections {
    override val actionId: Int = ZelleResources.id.action_reviewFragment_to_zelleFragment

    /**
     * A new Bundle is built on each read, and navParameter is always stored under the key
     * "navParameter", even when it is the empty-string default.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("navParameter", this.navParameter)
        return result
      }
  }

  companion object {
    fun actionReviewFragmentToZelleFragment(navParameter: String = ""): NavDirections =
        ActionReviewFragmentToZelleFragment(navParameter)

    /**
     * The remaining factories add no logic of their own; each passes its arguments straight to the
     * matching ZelleNavigationDirections function.
     */
    fun actionMmzZelleMain(navParameter: String = ""): NavDirections =
        ZelleNavigationDirections.actionMmzZelleMain(navParameter)

    fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)

    fun actionToQrCodeFragment(
      navigateToMyCodes: Boolean = false,
      requestMoneyState: Boolean = false,
      returnToPreferences: Boolean = false
    ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(navigateToMyCodes, requestMoneyState,
        returnToPreferences)

    fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)

    fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null): NavDirections =
        ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)
  }
}
