/*
 * Supplies the ten navigation actions leading out of the transaction settings screen. Five go to
 * review, frequency selection, delivery method, end date and payment amount, and five go to cutoff
 * disclaimer screens. Each factory wraps one action id from R in an ActionOnlyNavDirections, so no
 * arguments travel with it and the destination comes from the navigation graph that defines that
 * action.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class TransactionSettingsBaseFragmentDirections private constructor() {
    companion object {
        /**
         * Each call builds a new object, but ActionOnlyNavDirections compares by action id, so
         * results for the same action are equal and carry an empty arguments Bundle.
         */
        fun mmActionSettingsFragmentToReviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_settingsFragment_to_reviewFragment)

        fun mmActionSettingsFragmentToFrequencySelectFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_settingsFragment_to_frequencySelectFragment)

        fun mmActionSettingsFragmentToDeliveryMethodFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_settingsFragment_to_deliveryMethodFragment)

        fun mmActionSettingsFragmentToEndDateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_settingsFragment_to_endDateFragment)

        fun mmActionSettingsFragmentToPaymentAmountFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_settingsFragment_to_paymentAmountFragment)

        /**
         * The disclaimer actions from here on follow the same pattern, one per kind of cutoff
         * disclaimer screen.
         */
        fun mmActionSettingsFragmentToCashAdvanceCutoffDisclaimerFragment() :
                NavDirections = ActionOnlyNavDirections(
            R.id.mmAction_settingsFragment_to_cashAdvanceCutoffDisclaimerFragment
        )

        fun mmActionSettingsFragmentToEquityLineDrawCutoffDisclaimerFragment() :
                NavDirections = ActionOnlyNavDirections(
            R.id.mmAction_settingsFragment_to_equityLineDrawCutoffDisclaimerFragment
        )
        fun mmActionSettingsFragmentToInternalAutomaticOneTimeCutoffDisclaimerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_settingsFragment_to_internalAutomaticOneTimeCutoffDisclaimerFragment)

        fun mmActionSettingsFragmentToExternalTransferCutoffDisclaimerFragment() : NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_settingsFragment_to_externalTransferCutoffDisclaimerFragment)

        fun mmActionSettingsFragmentToInternalTransferCutoffDisclaimerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_settingsFragment_to_internalTransferCutoffDisclaimerFragment)
    }
}
