/*
 * Wraps the close_view_activity_navigation action id in NavDirections without arguments; callers
 * use the companion function, since construction is private.
 */
package com.brarario.feature.movemoney

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MmViewActivityNavigationDirections private constructor() {
  companion object {
    fun closeViewActivityNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.close_view_activity_navigation)
  }
}
