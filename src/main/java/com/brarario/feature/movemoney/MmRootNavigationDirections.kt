/*
 * Gives the close_mm_navigation action as argument-free NavDirections through a companion factory
 * only.
 */
package com.brarario.feature.movemoney

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MmRootNavigationDirections private constructor() {
  companion object {
    fun closeMmNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.close_mm_navigation)
  }
}
