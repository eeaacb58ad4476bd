/*
 * Builds the navigation actions used by the card screens: four actions that carry no arguments,
 * and one to the card list that puts an account id into a Bundle for the navigation component.
 */
package com.brarario.feature.cardmanagement

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated and only holds the companion
 * factories.
 */
class CmCardNavigationDirections private constructor() {
    data class CmActionNavigateToCardList(val accountId: String) : NavDirections {

        override val actionId: Int
            get() = AppResources.id.cmAction_navigate_to_cardList
        override val arguments: Bundle
            get() {
                val outBundle = Bundle()
                // The Bundle key is the literal "accountId", so the receiving side must read this
                // same key to get the value.
                outBundle.putString("accountId", this.accountId)
                return outBundle
            }

    }

    companion object {
        fun actionNavigateToAccountDashboard(): NavDirections =
            ActionOnlyNavDirections(AppResources.id.action_navigate_to_account_dashboard)

        fun actionNavigateToAccountSummary(): NavDirections =
            ActionOnlyNavDirections(AppResources.id.action_navigate_to_account_summary)

        fun actionNavigateToCardDetail(): NavDirections =
            ActionOnlyNavDirections(AppResources.id.action_navigate_to_cardDetail)

        fun actionNavigateToSetupPin(): NavDirections =
            ActionOnlyNavDirections(AppResources.id.action_navigate_to_setup_pin)

        fun cmActionNavigateToCardList(accountId: String): NavDirections =
            CmActionNavigateToCardList(accountId)
    }
}
