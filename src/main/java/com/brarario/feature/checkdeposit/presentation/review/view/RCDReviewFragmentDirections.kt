/*
 * Builds the navigation action from the review screen to the deposit landing screen, with an
 * optional account id as its only argument.
 */
package com.brarario.feature.checkdeposit.presentation.review.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.checkdeposit.R

/**
 * The constructor is private, so callers get the action through the companion factory.
 */
public class RCDReviewFragmentDirections private constructor() {
  public data class ActionReviewFragmentToRcdLandingFragment(
    public val accountId: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_reviewFragment_to_rcdLandingFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is written even when accountId is null, so the receiving screen always finds it
        // and reads null.
        result.putString("accountId", this.accountId)
        return result
      }
  }

  public companion object {
    public fun actionReviewFragmentToRcdLandingFragment(accountId: String? = null): NavDirections =
        ActionReviewFragmentToRcdLandingFragment(accountId)
  }
}
