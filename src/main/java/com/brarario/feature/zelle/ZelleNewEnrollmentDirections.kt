/*
 * Supplies the single argument-free direction that moves from new enrollment to the preferences
 * screen.
 */
package com.brarario.feature.zelle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class ZelleNewEnrollmentDirections private constructor() {
  public companion object {
    public fun actionMmzNewEnrollToZellePreferences(): NavDirections = ActionOnlyNavDirections(
      R.id.action_mmzNewEnroll_To_zellePreferences)
  }
}
