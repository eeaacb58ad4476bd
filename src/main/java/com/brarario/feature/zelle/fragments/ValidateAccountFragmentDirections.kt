/*
 * Offers the one way out of account validation by passing straight through to an action in
 * ZelleNewEnrollmentDirections that takes no arguments.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZelleNewEnrollmentDirections

class ValidateAccountFragmentDirections private constructor() {
  companion object {
    fun actionMmzNewEnrollToZellePreferences(): NavDirections =
        ZelleNewEnrollmentDirections.actionMmzNewEnrollToZellePreferences()
  }
}
