/*
 * Supplies NavDirections for the three actions leaving the goals tab entry screen: to the
 * create-goals graph, the goal-details graph and the recycler picker fragment. Each wraps a fixed
 * action id and carries no arguments. The private constructor leaves the companion functions as
 * the only entry point.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

public class GoalsTabEntryFragmentDirections private constructor() {
  public companion object {
    public fun actionGoalsTabEntryFragmentToGbsCreateGoalsGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goalsTabEntryFragment_to_gbs_create_goals_graph)

    public fun actionGoalsTabEntryFragmentToGbsGoalDetailsGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goalsTabEntryFragment_to_gbs_goal_details_graph)

    public fun actionGoalsTabEntryFragmentToGoalsTabRecyclerPickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goalsTabEntryFragment_to_goalsTabRecyclerPickerFragment)
  }
}
