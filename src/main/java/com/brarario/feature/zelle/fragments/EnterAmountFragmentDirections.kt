/*
 * Supplies navigation directions out of the enter-amount screen. Most companion functions forward
 * to ZelleNavigationDirections with their arguments unchanged. The review action needs no
 * arguments, so it uses ActionOnlyNavDirections. The Zelle-fragment action goes through the nested
 * data class, which writes navParameter into its Bundle.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction

class EnterAmountFragmentDirections private constructor() {
    companion object {
        /**
         * Carries only the action id, so the review destination receives an empty argument Bundle.
         */
        fun actionEnterAmountFragmentToReviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enterAmountFragment_to_reviewFragment)

        fun actionMmzZelleMain(navParameter: String = "") : NavDirections =
            ZelleNavigationDirections.actionMmzZelleMain(navParameter)

        fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
            ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)
        /**
         * All three flags default to false and are passed on by name, so reordering the parameters
         * here cannot swap them in the forwarded call.
         */
        fun actionToQrCodeFragment(
            navigateToMyCodes: Boolean = false,
            requestMoneyState: Boolean = false,
            returnToPreferences: Boolean = false
        ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(
            navigateToMyCodes = navigateToMyCodes,
            requestMoneyState = requestMoneyState,
            returnToPreferences = returnToPreferences
        )

        fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
            ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)
        fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null): NavDirections =
            ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)
        fun actionEnterAmountFragmentToZelleFragment(navParameter: String = "") : NavDirections {
            return ActionEnterAmountFragmentToZelleFragment(navParameter)
        }
    }

    /**
     * As a data class, two instances with the same navParameter compare equal. The action id is
     * fixed for the class, not set per instance.
     */
    data class ActionEnterAmountFragmentToZelleFragment(
        val navParameter: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_enterAmountFragment_to_zelleFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // navParameter is put every time, even when the default was used, so the Bundle
                // always holds this key.
                result.putString("navParameter", this.navParameter)
                return result
            }
    }
}
