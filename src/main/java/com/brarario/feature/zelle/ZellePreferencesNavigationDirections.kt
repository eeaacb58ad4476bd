/*
 * Provides directions for the preferences graph: two fixed actions carry no arguments, while the
 * action to the preferences screen carries a navParameter string.
 */
package com.brarario.feature.zelle

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class ZellePreferencesNavigationDirections private constructor() {
  public companion object {
    public fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections = ActionOnlyNavDirections(
      R.id.action_mmzZellePreferences_to_mmzZelleMain)

    public fun actionToMmzPreferencesLanding(): NavDirections = ActionOnlyNavDirections(
      R.id.action_to_mmzPreferencesLanding)

    public fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
        ActionToMmzZellePreferences(navParameter)
  }

  public data class ActionToMmzZellePreferences(
    public val navParameter: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_mmzZellePreferences

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The parameter is written even when left at its empty default, so the destination always
        // finds the navParameter key.
        result.putString("navParameter", this.navParameter)
        return result
      }
  }
}
