/*
 * Builds the NavDirections for every action leaving the manage-card-actions screen. Most wrap only
 * an action id in ActionOnlyNavDirections. The card tracker action carries a cardID argument, and
 * the last five functions hand off to the graph-wide actions in CmCardNavigationDirections.
 */
package com.brarario.feature.cardmanagement.ui.carddetails

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.CmCardNavigationDirections

class ManageCardActionsFragmentDirections private constructor() {
  /**
   * A data class, so two instances with the same cardID are equal.
   */
  data class ActionCmCardDetailToCmCardTrackerFragment(
    public val cardID: String = ""
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cmCardDetail_to_cmCardTrackerFragment

    /**
     * Built afresh on each read, so changing a returned Bundle never affects the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardID", this.cardID)
        return result
      }
  }

  public companion object {
    /**
     * With no id given, cardID defaults to the empty string.
     */
    public fun actionCmCardDetailToCmCardTrackerFragment(cardID: String = ""): NavDirections =
        ActionCmCardDetailToCmCardTrackerFragment(cardID)

    public fun actionCmCardDetailToCmActivateCardFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cmCardDetail_to_cm_activate_card_flow)

    public fun actionCmCardDetailToCmCardLockUnLock(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cmCardDetail_to_cmCardLockUnLock)

    public fun actionCmCardDetailToCmLostStolenNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cmCardDetail_to_cm_lost_stolen_navigation)

    /**
     * cmActionCardDetailToChangePin and actionCmManageCardActionsToCmChangePinFlow wrap two
     * different action ids. The fragment navigates with the latter's id directly.
     */
    public fun cmActionCardDetailToChangePin(): NavDirections =
        ActionOnlyNavDirections(R.id.cmAction_cardDetail_to_changePin)

    public fun actionCmManageCardActionsToCmChangePinFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cmManageCardActions_to_cm_change_pin_flow)

    /**
     * Global actions are exposed again here so callers can reach them through this screen's own
     * Directions class.
     */
    public fun actionNavigateToAccountDashboard(): NavDirections =
        CmCardNavigationDirections.actionNavigateToAccountDashboard()

    public fun actionNavigateToAccountSummary(): NavDirections =
        CmCardNavigationDirections.actionNavigateToAccountSummary()

    public fun actionNavigateToCardDetail(): NavDirections =
        CmCardNavigationDirections.actionNavigateToCardDetail()

    public fun actionNavigateToSetupPin(): NavDirections =
        CmCardNavigationDirections.actionNavigateToSetupPin()

    public fun cmActionNavigateToCardList(accountId: String): NavDirections =
        CmCardNavigationDirections.cmActionNavigateToCardList(accountId)
  }
}
