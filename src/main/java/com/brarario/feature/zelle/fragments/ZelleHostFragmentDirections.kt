/*
 * Exposes the navigation actions available from the Zelle host fragment. Two of them forward to
 * global actions in ZelleHostNavigationDirections. The other two build argument-free directions
 * from action ids for the main and preferences navigation graphs.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleHostNavigationDirections

/**
 * Because the constructor is private, the companion's functions are the only entry points.
 */
class ZelleHostFragmentDirections private constructor() {
  companion object {
    fun actionMmzEnterAmount(): NavDirections {
      return ZelleHostNavigationDirections.actionMmzEnterAmount()
    }

    fun actionMmzLeaveZelle(): NavDirections {
      return ZelleHostNavigationDirections.actionMmzLeaveZelle()
    }

    fun actionMmzZelleHostFragmentToZelleNavigation(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_mmzZelleHostFragment_to_zelle_navigation)
    }

    fun actionMmzZelleHostFragmentToZellePreferencesNavigation(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_mmzZelleHostFragment_to_zelle_preferences_navigation)
    }
  }
}
