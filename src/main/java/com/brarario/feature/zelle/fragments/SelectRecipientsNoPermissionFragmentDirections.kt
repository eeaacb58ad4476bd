/*
 * Builds NavDirections for each action that leaves the no-permission recipient screen.
 * Argument-free actions wrap their action id in ActionOnlyNavDirections, and graph-wide actions
 * are forwarded to ZelleNavigationDirections. The QR-code action is the only one with its own
 * type: a data class that holds three Boolean flags and turns them into a Bundle when asked.
 * Callers use the companion factories, because the private constructor means no instance of the
 * outer class is ever created.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction

class SelectRecipientsNoPermissionFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same three flags compare equal; each flag defaults
     * to false.
     */
    public data class ActionSelectRecipientsNoPermissionFragmentToQrCodeFragment(
        public val navigateToMyCodes: Boolean = false,
        public val requestMoneyState: Boolean = false,
        public val returnToPreferences: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int =
        R.id.action_selectRecipientsNoPermissionFragment_to_qrCodeFragment

        /**
         * A new Bundle is built on every read, with each flag stored under its property name as
         * the key, so editing a returned Bundle does not change later reads.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("navigateToMyCodes", this.navigateToMyCodes)
                result.putBoolean("requestMoneyState", this.requestMoneyState)
                result.putBoolean("returnToPreferences", this.returnToPreferences)
                return result
            }
    }

    public companion object {
        /**
         * The nullable filter, null by default, is passed on unchanged.
         */
        public fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null): NavDirections =
            ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)

        public fun actionMmzZelleMain(navParameter: String = ""): NavDirections =
            ZelleNavigationDirections.actionMmzZelleMain(navParameter)

        /**
         * Carries no arguments, so the action id alone is enough.
         */
        public fun actionSelectRecipientsFragmentToAddNewRecipientFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectRecipientsFragment_to_addNewRecipientFragment)

        public
                fun actionSelectRecipientsNoPermissionFragmentToEnterAmountFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_selectRecipientsNoPermissionFragment_to_enterAmountFragment)

        /**
         * Passes the flags positionally, in the same order as the data class constructor's
         * parameters.
         */
        public fun actionSelectRecipientsNoPermissionFragmentToQrCodeFragment(
            navigateToMyCodes: Boolean = false,
            requestMoneyState: Boolean = false,
            returnToPreferences: Boolean = false,
        ): NavDirections =
            ActionSelectRecipientsNoPermissionFragmentToQrCodeFragment(navigateToMyCodes,
                    requestMoneyState, returnToPreferences)

        public
                fun actionSelectRecipientsNoPermissionFragmentToSelectRecipientsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_selectRecipientsNoPermissionFragment_to_selectRecipientsFragment)

        public fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
            ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)

        public fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
            ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)

        /**
         * Takes the same three flags as the local QR action but forwards them to the graph-wide
         * action id instead of this screen's own.
         */
        public fun actionToQrCodeFragment(
            navigateToMyCodes: Boolean = false,
            requestMoneyState: Boolean = false,
            returnToPreferences: Boolean = false,
        ): NavDirections =
            ZelleNavigationDirections.actionToQrCodeFragment(navigateToMyCodes, requestMoneyState,
                    returnToPreferences)
    }
}
