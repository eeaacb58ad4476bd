/*
 * Exposes the add-recipient screen's navigation actions. Each one forwards to
 * ZellePreferencesNavigationDirections, and the private constructor leaves only the companion
 * functions usable.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections

class AddManagedRecipientFragmentDirections private constructor() {
  companion object {
    /**
     * navParameter defaults to an empty string and is passed through unchanged.
     */
    fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)

    fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections =
        ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()

    fun actionToMmzPreferencesLanding(): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()
  }
}
