/*
 * Builds the navigation requests that leave the review-contact screen. Each companion factory
 * returns a NavDirections that pairs an action id from the profile resources with a Bundle of its
 * arguments. Three actions carry one Boolean each, and the view-address action carries none. The
 * argument keys must match what the destination reads, such as the "ldFlag" key that
 * SmartShieldFragmentArgs looks for.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class ReviewContactInfoFragmentDirections private constructor() {
  public data class ActionProfileReviewContactFragmentToProfileSmartShieldFragment(
    public val ldFlag: Boolean = true
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileReviewContactFragment_to_profileSmartShieldFragment

    /**
     * A new Bundle is built on every read, and the flag is written even when it holds the default
     * true, so the destination never needs its own fallback.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("ldFlag", this.ldFlag)
        return result
      }
  }

  public data class ProfileActionReviewContactToSmartShield(
    public val ldFlag: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.profile_action_review_contact_to_smart_shield

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("ldFlag", this.ldFlag)
        return result
      }
  }

  public data class ProfileActionReviewContactToAddEmail(
    public val navigatingFromSmartShield: Boolean = false
  ) : NavDirections {
    /**
     * navigatingFromSmartShield defaults to false, unlike the two smart-shield actions, whose
     * ldFlag defaults to true.
     */
    public override val actionId: Int = R.id.profile_action_review_contact_to_add_email

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("navigatingFromSmartShield", this.navigatingFromSmartShield)
        return result
      }
  }

  public companion object {
    public fun actionProfileReviewContactFragmentToProfileSmartShieldFragment(ldFlag: Boolean =
        true): NavDirections =
        ActionProfileReviewContactFragmentToProfileSmartShieldFragment(ldFlag)

    /**
     * No argument travels with this action, so only its id is wrapped.
     */
    public fun profileActionReviewContactToViewAddress(): NavDirections =
        ActionOnlyNavDirections(R.id.profile_action_review_contact_to_view_address)

    public fun profileActionReviewContactToSmartShield(ldFlag: Boolean = true): NavDirections =
        ProfileActionReviewContactToSmartShield(ldFlag)

    public fun profileActionReviewContactToAddEmail(navigatingFromSmartShield: Boolean = false):
        NavDirections = ProfileActionReviewContactToAddEmail(navigatingFromSmartShield)
  }
}
