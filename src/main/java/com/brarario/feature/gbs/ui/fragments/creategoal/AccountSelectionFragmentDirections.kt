/*
 * Gives a typed NavDirections for the single, argument-free action from account selection to the
 * goal category list.
 */
package com.brarario.feature.gbs.ui.fragments.creategoal

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

class AccountSelectionFragmentDirections private constructor() {
    companion object {
        fun actionAccountSelectionFragmentToGoalCategoryListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountSelectionFragment_to_goalCategoryListFragment)
    }
}
