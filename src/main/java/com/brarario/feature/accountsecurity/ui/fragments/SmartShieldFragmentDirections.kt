/*
 * Supplies the five navigation requests that leave the smart-shield screen. Each one is an
 * ActionOnlyNavDirections wrapping an action id from the profile resources, with no arguments. The
 * private constructor leaves only the companion factories to call. The resulting NavDirections go
 * to a NavController, and each id must be an action reachable from the current destination in the
 * navigation graph.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

public class SmartShieldFragmentDirections private constructor() {
  public companion object {
    public fun actionSmartShieldToUserIdResetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_smartShield_to_userIdResetFragment)

    public fun actionSmartShieldToReviewContactInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_smartShield_to_reviewContactInfo)

    public fun actionSmartShieldToUpdatePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_smartShield_to_updatePasswordFragment)

    public fun actionProfileSmartShieldFragmentToBiometricsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSmartShieldFragment_to_biometricsFragment)

    public fun actionProfileSmartShieldFragmentToSmartShieldQuizFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSmartShieldFragment_to_smartShieldQuizFragment)
  }
}
