/*
 * Builds navigation directions for the three actions leaving the login management screen; each
 * factory wraps its action id in ActionOnlyNavDirections, so no arguments travel with it. The
 * private constructor leaves the companion factories as the only entry points.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class LoginManagementFragmentDirections private constructor() {
  companion object {
    public fun actionLoginManagementFragmentToUserIdResetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginManagementFragment_to_userIdResetFragment)

    public fun actionLoginManagementFragmentToUpdatePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginManagementFragment_to_updatePasswordFragment)

    public fun actionLoginManagementFragmentToBiometricsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginManagementFragment_to_biometricsFragment)
  }
}
