/*
 * Builds NavDirections for every route out of the registered-account screen. The route to
 * preferences carries a navParameter string, which defaults to empty. The route to account update
 * carries no arguments. The other three delegate to ZellePreferencesNavigationDirections. The
 * fragment itself navigates by raw action ids, not through these factories.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * factories.
 */
class RegisteredAccountInfoFragmentDirections private constructor() {
  data class ActionMmzRegisteredAccountInfoFragmentToMmzPreferencesFragment(
    val navParameter: String = "",
  ) : NavDirections {
    override val actionId: Int = R.id.action_mmzRegisteredAccountInfoFragment_to_mmzPreferencesFragment

    /**
     * A new Bundle is built on every read, so navParameter is always stored under "navParameter",
     * even when it is empty.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("navParameter", this.navParameter)
        return result
      }
  }

  companion object {
    fun actionMmzRegisteredAccountInfoFragmentToMmzPreferencesFragment(navParameter: String = ""):
        NavDirections = ActionMmzRegisteredAccountInfoFragmentToMmzPreferencesFragment(navParameter)

    fun actionMmzRegisteredAccountInfoFragmentToMmzUpdateZelleAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmzRegisteredAccountInfoFragment_to_mmzUpdateZelleAccountFragment)

    fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections =
        ZellePreferencesNavigationDirections.Companion.actionMmzZellePreferencesToMmzZelleMain()

    fun actionToMmzPreferencesLanding(): NavDirections =
        ZellePreferencesNavigationDirections.Companion.actionToMmzPreferencesLanding()

    fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
        ZellePreferencesNavigationDirections.Companion.actionToMmzZellePreferences(navParameter)
  }
}
