/*
 * Exposes the single action from edit email to email confirmation as NavDirections with no
 * arguments; the private constructor leaves only the companion factory.
 */
package com.brarario.feature.profile.fragments.email

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class EditEmailFragmentDirections private constructor() {
  companion object {
    fun actionEditEmailFragmentToEmailConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editEmailFragment_to_emailConfirmationFragment)
  }
}
