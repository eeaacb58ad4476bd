/*
 * Supplies NavDirections out of the method-selection screen: one reuses the enrollment graph's
 * preferences action, the other is a bare action id.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNewEnrollmentDirections

class SelectMethodFragmentDirections private constructor() {
  companion object {
    public fun actionMmzNewEnrollToZellePreferences(): NavDirections =
        ZelleNewEnrollmentDirections.actionMmzNewEnrollToZellePreferences()

    /**
     * Passes no Bundle arguments to the account screen.
     */
    public fun actionMmzSelectMethodFragmentToMmzSelectAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmzSelectMethodFragment_to_mmzSelectAccountFragment)
  }
}
