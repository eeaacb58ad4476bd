/*
 * Gives the phone form one factory for moving to the confirmation screen, returning an action-only
 * direction that carries no arguments.
 */
package com.brarario.feature.profile.fragments.phone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class PhoneNumberFormFragmentDirections private constructor() {
  public companion object {
    public fun actionEditPhoneNumberFragmentToPhoneConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editPhoneNumberFragment_to_phoneConfirmationFragment)
  }
}
