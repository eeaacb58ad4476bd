/*
 * Navigation directions for leaving the card management root screen. The companion functions
 * return either an argument-free action to the lock/unlock screen or a data class that carries a
 * card ID to the tracker screen. The navigation controller reads that class through actionId and
 * arguments.
 */
package com.brarario.feature.cardmanagement.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.R

class CardManagementRootFragmentDirections private constructor() {
  public data class ActionCmCardManagementRootFragmentToCmCardTrackerFragment(
    public val cardID: String = ""
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cmCardManagementRootFragment_to_cmCardTrackerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The bundle key "cardID" is the name the destination reads. When no ID is passed, the
        // default puts an empty string here.
        result.putString("cardID", this.cardID)
        return result
      }
  }

  public companion object {
    public fun actionCmCardManagementRootFragmentToCmCardLockUnLock(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cmCardManagementRootFragment_to_cmCardLockUnLock)

    public fun actionCmCardManagementRootFragmentToCmCardTrackerFragment(cardID: String = ""): NavDirections =
        ActionCmCardManagementRootFragmentToCmCardTrackerFragment(cardID)
  }
}
