/*
 * Gives the support host a close-support navigation action by delegating to the root support
 * graph's directions, with no instances allowed.
 */
package com.brarario.feature.pointofentry.support

import androidx.navigation.NavDirections
import com.brarario.feature.pointofentry.RootSupportNavGraphDirections

class SupportHostFragmentDirections private constructor() {
  public companion object {
    public fun closeSupport(): NavDirections = RootSupportNavGraphDirections.closeSupport()
  }
}
