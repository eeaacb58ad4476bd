/*
 * Supplies navigation actions from the card lock and unlock screen. Only the card list action is
 * defined here, while the rest delegate to the shared CmCardNavigationDirections actions.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.AppResources
import com.brarario.feature.cardmanagement.CmCardNavigationDirections

/**
 * Holds only factory functions; the private constructor prevents instances.
 */
class CardLockAndUnLockFragmentDirections private constructor() {
    companion object {
        fun actionCmCardLockUnLockToCmCardList(accountId: String): NavDirections =
            ActionCmCardLockUnLockToCmCardList(accountId)

        fun actionNavigateToAccountDashboard(): NavDirections =
            CmCardNavigationDirections.actionNavigateToAccountDashboard()

        fun actionNavigateToAccountSummary(): NavDirections =
            CmCardNavigationDirections.actionNavigateToAccountSummary()

        fun actionNavigateToCardDetail(): NavDirections =
            CmCardNavigationDirections.actionNavigateToCardDetail()

        fun actionNavigateToSetupPin(): NavDirections =
            CmCardNavigationDirections.actionNavigateToSetupPin()

        fun cmActionNavigateToCardList(accountId: String): NavDirections =
            CmCardNavigationDirections.cmActionNavigateToCardList(accountId)
    }

    /**
     * Because this is a data class, equality and hashing follow accountId.
     */
    data class ActionCmCardLockUnLockToCmCardList(
        val accountId: String,
    ) : NavDirections {
        override val actionId: Int = AppResources.id.action_cmCardLockUnLock_to_cmCardList
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, and the destination must read the value
                // under the key "accountId".
                val result = Bundle()
                result.putString("accountId", accountId)
                return result
            }
    }
}
