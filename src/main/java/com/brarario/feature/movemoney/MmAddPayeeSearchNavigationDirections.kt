/*
 * Builds argument-free NavDirections for the close_add_payee_navigation action; the private
 * constructor leaves only the companion factory.
 */
package com.brarario.feature.movemoney

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MmAddPayeeSearchNavigationDirections private constructor() {
  companion object {
    fun closeAddPayeeNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.close_add_payee_navigation)
  }
}
