/*
 * Provides the single navigation action from the edit screen to the delete screen, wrapped as an
 * argument-free ActionOnlyNavDirections to pass to a NavController's navigate call.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class ExternalAccountEditFragmentDirections private constructor() {
  companion object {
    fun mmActionExternalAccountEditFragmentToExternalAccountDeleteFragment(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_externalAccountEditFragment_to_externalAccountDeleteFragment)
  }
}
