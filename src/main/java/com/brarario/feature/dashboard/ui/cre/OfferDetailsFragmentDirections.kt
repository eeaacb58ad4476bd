/*
 * Describes the two navigation actions that leave the offer details screen, each pairing a fixed
 * action id from R with a Bundle holding one String argument. The companion functions build them
 * as NavDirections for a NavController, and the private constructor keeps the outer class from
 * being instantiated.
 */
package com.brarario.feature.dashboard.ui.cre

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.dashboard.R

class OfferDetailsFragmentDirections private constructor() {
    data class ActionOfferDetailsFragmentToOfferDetailsWebViewActivity(
        val creOfferAction: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_offerDetailsFragment_to_offerDetailsWebViewActivity

        /**
         * Builds a fresh Bundle on each read, so a caller can change the returned Bundle without
         * affecting later reads; the value travels under the key "creOfferAction".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("creOfferAction", this.creOfferAction)
                return result
            }
    }

    data class ActionOfferDetailsFragmentToDisclosuresBottomSheet(
        val disclosures: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_offerDetailsFragment_to_disclosuresBottomSheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("disclosures", this.disclosures)
                return result
            }
    }

    companion object {
        fun actionOfferDetailsFragmentToOfferDetailsWebViewActivity(creOfferAction: String): NavDirections
                = ActionOfferDetailsFragmentToOfferDetailsWebViewActivity(creOfferAction)

        fun actionOfferDetailsFragmentToDisclosuresBottomSheet(disclosures: String): NavDirections
                = ActionOfferDetailsFragmentToDisclosuresBottomSheet(disclosures)
    }
}
