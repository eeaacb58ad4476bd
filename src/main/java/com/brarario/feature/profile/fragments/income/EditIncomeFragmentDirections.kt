/*
 * Supplies the navigation actions out of the income edit screen: one to the confirmation screen
 * and one to the usage screen. Each action carries only an action id and no arguments.
 */
package com.brarario.feature.profile.fragments.income

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class EditIncomeFragmentDirections private constructor() {
  companion object {
    fun actionEditIncomeFragmentToIncomeConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editIncomeFragment_to_incomeConfirmationFragment)

    fun actionEditIncomeFragmentToIncomeUsageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editIncomeFragment_to_incomeUsageFragment)
  }
}
