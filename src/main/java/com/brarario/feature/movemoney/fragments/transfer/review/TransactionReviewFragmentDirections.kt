/*
 * Provides navigation actions from the review screen to its five cutoff disclaimer screens. Each
 * factory returns an ActionOnlyNavDirections that holds only an action id. No arguments are passed
 * to the destination.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
public class TransactionReviewFragmentDirections private constructor() {
    public companion object {
        /**
         * Creates a new NavDirections on each call. Passing it to NavController.navigate follows
         * the matching action from the navigation graph.
         */
        public fun mmActionReviewFragmentToCashAdvanceCutoffDisclaimerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_reviewFragment_to_cashAdvanceCutoffDisclaimerFragment)

        public fun mmActionReviewFragmentToEquityLineDrawCutoffDisclaimerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_reviewFragment_to_equityLineDrawCutoffDisclaimerFragment)

        public fun mmActionReviewFragmentToExternalTransferCutoffDisclaimerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_reviewFragment_to_externalTransferCutoffDisclaimerFragment)

        public fun mmActionReviewFragmentToInternalAutomaticOneTimeCutoffDisclaimerFragment():
                NavDirections = ActionOnlyNavDirections(R.id.mmAction_reviewFragment_to_internalAutomaticOneTimeCutoffDisclaimerFragment)

        public fun mmActionReviewFragmentToInternalTransferCutoffDisclaimerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_reviewFragment_to_internalTransferCutoffDisclaimerFragment)
    }
}
