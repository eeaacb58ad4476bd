/*
 * Builds NavDirections for the two actions out of the enrollments screen, each carrying only an
 * action id with no arguments. The private constructor leaves the companion functions as the only
 * way in.
 */
package com.brarario.feature.enrollments.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class EnrollmentsFragmentDirections private constructor() {
  companion object {
    fun actionEnrollmentsFragmentToOverdraftCoverageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_enrollmentsFragment_to_overdraftCoverageFragment)

    fun actionEnrollmentsFragmentToPaperlessStatementsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_enrollmentsFragment_to_paperlessStatementsFragment)
  }
}
