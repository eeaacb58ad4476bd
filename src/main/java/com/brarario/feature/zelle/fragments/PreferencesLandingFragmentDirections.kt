/*
 * Gives the preferences landing screen its NavDirections. The navParameter string can be handed on
 * to the preferences fragment, while the other actions carry no arguments or delegate to
 * ZellePreferencesNavigationDirections. Instances come only from the companion functions because
 * the constructor is private.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections

class PreferencesLandingFragmentDirections private constructor() {
  data class ActionMmzPreferencesLandingToMmzPreferencesFragment(
    val navParameter: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mmzPreferencesLanding_to_mmzPreferencesFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // navParameter is written even when it is "", so the bundle that
        // PreferencesFragmentArgs.fromBundle later reads has the key present and returns the
        // string instead of its own default.
        result.putString("navParameter", this.navParameter)
        return result
      }
  }

  companion object {
    fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections =
        ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()

    fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)

    fun actionToMmzPreferencesLanding(): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()

    /**
     * Passing no value gives "", which PreferencesFragmentArgs reads back as "" as well.
     */
    fun actionMmzPreferencesLandingToMmzPreferencesFragment(navParameter: String = ""): NavDirections =
        ActionMmzPreferencesLandingToMmzPreferencesFragment(navParameter)

    fun actionMmzPreferencesLandingToMmzManageRecipients(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmzPreferencesLanding_to_mmzManageRecipients)

    fun actionMmzPreferencesLandingToMmzTermsAndConditions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmzPreferencesLanding_to_mmzTermsAndConditions)
  }
}
