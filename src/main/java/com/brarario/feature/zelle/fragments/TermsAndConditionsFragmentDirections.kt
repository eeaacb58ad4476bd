/*
 * Exposes the navigation actions available from the terms-and-conditions screen. One is a local
 * action to the method-selection screen. The preferences action delegates to
 * ZelleNewEnrollmentDirections, so both routes share one definition.
 */
package com.brarario.feature.zelle.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNewEnrollmentDirections

class TermsAndConditionsFragmentDirections private constructor() {
  companion object {
    fun actionMmzNewEnrollTermsAndConditionsFragmentToMmzNewEnrollSelectMethodFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmz_new_enroll_termsAndConditionsFragment_to_mmz_new_enroll_selectMethodFragment)

    fun actionMmzNewEnrollToZellePreferences(): NavDirections =
        ZelleNewEnrollmentDirections.actionMmzNewEnrollToZellePreferences()
  }
}
