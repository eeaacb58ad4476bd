/*
 * Gives argument-free directions for two actions of the host graph, one toward entering an amount
 * and one leaving the feature.
 */
package com.brarario.feature.zelle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class ZelleHostNavigationDirections private constructor() {
  public companion object {
    public fun actionMmzEnterAmount(): NavDirections = ActionOnlyNavDirections(
      R.id.action_mmzEnterAmount)

    public fun actionMmzLeaveZelle(): NavDirections = ActionOnlyNavDirections(R.id.action_mmzLeaveZelle)
  }
}
