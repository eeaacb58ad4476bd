/*
 * Holds the single navigation action from category list to goal name; callers use the companion,
 * never an instance.
 */
package com.brarario.feature.gbs.ui.fragments.creategoal

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

class GoalCategoryListFragmentDirections private constructor() {
  companion object {
    fun actionToGoalNameFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_goalNameFragment)
  }
}
