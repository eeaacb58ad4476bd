/*
 * Exposes this fragment's navigation actions. Every function forwards to the matching action in
 * CmCardNavigationDirections, and cmActionNavigateToCardList also forwards its account id.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import com.brarario.feature.cardmanagement.CmCardNavigationDirections

/**
 * CardTrackerFragmentDirections
 *
 * Directions object for the card tracker fragment
 */
class CardTrackerFragmentDirections private constructor() {
    companion object {
        fun actionNavigateToAccountDashboard() =
            CmCardNavigationDirections.actionNavigateToAccountDashboard()
        fun actionNavigateToAccountSummary() =
            CmCardNavigationDirections.actionNavigateToAccountSummary()

        fun actionNavigateToCardDetail() =
            CmCardNavigationDirections.actionNavigateToCardDetail()
        fun actionNavigateToSetupPin() =
            CmCardNavigationDirections.actionNavigateToSetupPin()
        fun cmActionNavigateToCardList(accountId: String) =
            CmCardNavigationDirections.cmActionNavigateToCardList(
                accountId
            )
    }
}
