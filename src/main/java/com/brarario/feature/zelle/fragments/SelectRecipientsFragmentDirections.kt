/*
 * Builds the NavDirections used to leave the recipient-selection screen. Local actions without
 * arguments are wrapped in ActionOnlyNavDirections around a fixed action id. Global actions are
 * forwarded unchanged to ZelleNavigationDirections. The QR action with arguments is built through
 * the nested data class. The private constructor leaves the companion functions as the only way
 * in.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction

class SelectRecipientsFragmentDirections private constructor() {
    /**
     * A data class, so two instances with the same three flags are equal. Each flag defaults to
     * false.
     */
    data class ActionSelectRecipientsFragmentToQrCodeFragment(
        val navigateToMyCodes: Boolean = false,
        val requestMoneyState: Boolean = false,
        val returnToPreferences: Boolean = false
    ) : NavDirections {
        override val actionId: Int =
            ZelleResources.id.action_selectRecipientsFragment_to_qrCodeFragment

        /**
         * A fresh Bundle is built on every read, with keys that must match the destination's
         * argument names. For example, requestMoneyState = true with the other defaults gives
         * navigateToMyCodes false, requestMoneyState true and returnToPreferences false.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("navigateToMyCodes", this.navigateToMyCodes)
                result.putBoolean("requestMoneyState", this.requestMoneyState)
                result.putBoolean("returnToPreferences", this.returnToPreferences)
                return result
            }
    }

    companion object {
        /**
         * filterRecipient defaults to null, so calling with no argument passes null through to the
         * global action.
         */
        fun actionMmzAllActivity(
            filterRecipient: ManagedRecipient? = null
        ): NavDirections = ZelleNavigationDirections.actionMmzAllActivity(
            filterRecipient
        )

        fun actionMmzZelleMain(
            navParameter: String = ""
        ): NavDirections = ZelleNavigationDirections.actionMmzZelleMain(
            navParameter
        )

        /**
         * Carries only the action id, so the destination receives no arguments.
         */
        fun actionSelectRecipientsFragmentToSelectRecipientsNoPermissionFragment():
                NavDirections =
            ActionOnlyNavDirections(ZelleResources.id.action_selectRecipientsFragment_to_selectRecipientsNoPermissionFragment)

        fun actionSelectRecipientsFragmentToEnterAmountFragment(): NavDirections =
            ActionOnlyNavDirections(ZelleResources.id.action_selectRecipientsFragment_to_enterAmountFragment)

        fun actionSelectRecipientsFragmentToAddNewRecipientFragment(): NavDirections =
            ActionOnlyNavDirections(ZelleResources.id.action_selectRecipientsFragment_to_addNewRecipientFragment)

        fun actionToMmzSplitTransactionDetails(
            transaction: ZelleTransaction
        ): NavDirections = ZelleNavigationDirections.actionToMmzSplitTransactionDetails(
            transaction
        )

        fun actionToMmzTransactionDetails(
            transaction: ZelleTransaction
        ): NavDirections = ZelleNavigationDirections.actionToMmzTransactionDetails(
            transaction
        )

        /**
         * Takes the same three flags as the local QR action below, but goes through the global
         * action instead of this screen's own action id.
         */
        fun actionToQrCodeFragment(
            navigateToMyCodes: Boolean = false,
            requestMoneyState: Boolean = false,
            returnToPreferences: Boolean = false
        ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(
            navigateToMyCodes,
            requestMoneyState,
            returnToPreferences
        )

        /**
         * The fragment's scan-QR click uses this path, setting only requestMoneyState and leaving
         * the other two flags false.
         */
        fun actionSelectRecipientsFragmentToQrCodeFragment(
            navigateToMyCodes: Boolean = false,
            requestMoneyState: Boolean = false,
            returnToPreferences: Boolean = false
        ): NavDirections =
            ActionSelectRecipientsFragmentToQrCodeFragment(
                navigateToMyCodes,
                requestMoneyState,
                returnToPreferences
            )
    }
}
