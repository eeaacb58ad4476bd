/*
 * Lists the navigation actions available from the learn-more screen. Each one delegates to
 * ZellePreferencesNavigationDirections, so the preferences-graph actions work here too. The
 * constructor is private, so these are used only through the companion functions.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections

class ContactMethodLearnMoreFragmentDirections private constructor() {
    companion object {
        fun actionToMmzZellePreferences(navParameter: String = ""): androidx.navigation.NavDirections = ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)

        fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections = ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()

        fun actionToMmzPreferencesLanding(): NavDirections = ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()
    }
}
