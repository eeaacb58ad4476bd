/*
 * Gives the card list screen named navigation actions, most of which delegate to the shared
 * CmCardNavigationDirections; the private constructor leaves only the companion functions usable.
 */
package com.brarario.feature.cardmanagement.ui.carddetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.CmCardNavigationDirections
import com.brarario.feature.cardmanagement.R

class CardListFragmentDirections private constructor() {
    companion object {
        fun actionNavigateToAccountDashboard(): NavDirections =
                CmCardNavigationDirections.actionNavigateToAccountDashboard()

        fun actionNavigateToAccountSummary(): NavDirections =
                CmCardNavigationDirections.actionNavigateToAccountSummary()

        fun actionNavigateToCardDetail(): NavDirections =
                CmCardNavigationDirections.actionNavigateToCardDetail()

        fun actionNavigateToSetupPin(): NavDirections =
                CmCardNavigationDirections.actionNavigateToSetupPin()

        /**
         * The one action defined locally: it carries no arguments and uses the same action ID that
         * CardListFragment passes to navigate directly.
         */
        fun cmActionCardListToCardDetail(): NavDirections =
                ActionOnlyNavDirections(R.id.cmAction_cardList_to_cardDetail)

        /**
         * Forwards the account ID unchanged.
         */
        fun cmActionNavigateToCardList(accountId: String): NavDirections =
                CmCardNavigationDirections.cmActionNavigateToCardList(accountId)
    }
}
