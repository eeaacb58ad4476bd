/*
 * Wraps each of the verify screen's two navigation action ids in an argument-free NavDirections;
 * the private constructor leaves the companion functions as the only way to use it.
 */
package com.brarario.feature.profile.fragments.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class VerifyAddressFragmentDirections private constructor() {
  companion object {
    fun actionVerifyAddressFragmentToAddressConfirmationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_verifyAddressFragment_to_addressConfirmationFragment)

    fun actionVerifyAddressFragmentToLinkedAccountsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_verifyAddressFragment_to_linkedAccountsFragment)
  }
}
