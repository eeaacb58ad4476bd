/*
 * Builds the navigation actions that leave the goal details screen. The two argument-free routes
 * are plain ActionOnlyNavDirections. The edit route is a data class that packs its goal and
 * optional account into a new Bundle, under the keys "goal" and "account", each time its arguments
 * are read.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Goal
import java.io.Serializable

/**
 * The private constructor means callers use only the companion factories and the nested class.
 */
class GoalDetailsFragmentDirections private constructor() {
  data class ActionGoalDetailsFragmentToGoalEditFragment(
    val goal: Goal,
    val account: Account?
  ) : NavDirections {
    override val actionId: Int = R.id.action_goalDetailsFragment_to_goalEditFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as
        // Parcelable. Otherwise the error is thrown when arguments are read, not when the action
        // is created.
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
          result.putParcelable("goal", this.goal as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Goal::class.java)) {
          result.putSerializable("goal", this.goal as Serializable)
        } else {
          throw UnsupportedOperationException(Goal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          // The nullable cast lets a null account be stored under the key.
          result.putParcelable("account", this.account as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable?)
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionToGoalActionDeleteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_goalActionDeleteFragment)

    public fun actionGoalDetailsFragmentToGoalTransactionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goalDetailsFragment_to_goalTransactionFragment)

    public fun actionGoalDetailsFragmentToGoalEditFragment(goal: Goal, account: Account?):
        NavDirections = ActionGoalDetailsFragmentToGoalEditFragment(goal, account)
  }
}
