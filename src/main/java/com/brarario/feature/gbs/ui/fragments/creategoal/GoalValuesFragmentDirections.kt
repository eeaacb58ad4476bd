/*
 * Exposes one argument-free navigation action, wrapping the
 * action_goalNameFragment_to_goalSummaryFragment id, through a companion object on a class that
 * cannot be instantiated.
 */
package com.brarario.feature.gbs.ui.fragments.creategoal

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

class GoalValuesFragmentDirections private constructor() {
    public companion object {
        public fun actionGoalNameFragmentToGoalSummaryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_goalNameFragment_to_goalSummaryFragment)
    }
}
