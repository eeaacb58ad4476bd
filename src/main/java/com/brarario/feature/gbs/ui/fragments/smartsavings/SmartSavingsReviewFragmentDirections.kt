/*
 * Builds the navigation directions that lead from the smart savings review screen to three other
 * screens: checking, limit and threshold. Each direction pairs a navigation action id with a
 * bundle that holds one integer under the same key. Callers use the companion factory functions,
 * which return the general NavDirections type, and hand the result to navigation, which reads
 * actionId and then arguments.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

class SmartSavingsReviewFragmentDirections private constructor() {
  data class ActionSmartSavingsReviewFragmentToSmartSavingsCheckingFragment(
    val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
  ) : NavDirections {
    /**
     * The id must name an action in the navigation graph that starts at the review screen, or
     * navigating fails.
     */
    override val actionId: Int =
        R.id.action_smartSavingsReviewFragment_to_smartSavingsCheckingFragment

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so changing one caller's bundle never touches
        // another's.
        val result = Bundle()
        // All three actions use this same key, so a target screen reads the value the same way
        // whichever action brought it there.
        result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
        return result
      }
  }

  data class ActionSmartSavingsReviewFragmentToSmartSavingsLimitFragment(
    val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_smartSavingsReviewFragment_to_smartSavingsLimitFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
        return result
      }
  }

  data class ActionSmartSavingsReviewFragmentToSmartSavingsThresholdFragment(
    val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_smartSavingsReviewFragment_to_smartSavingsThresholdFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
        return result
      }
  }

  companion object {
    /**
     * Calling with no argument passes the default, so the bundle holds -1.
     */
    public fun actionSmartSavingsReviewFragmentToSmartSavingsCheckingFragment(smartSavingsOnCompleteDirection: Int = -1):
        NavDirections = ActionSmartSavingsReviewFragmentToSmartSavingsCheckingFragment(smartSavingsOnCompleteDirection)

    public fun actionSmartSavingsReviewFragmentToSmartSavingsLimitFragment(smartSavingsOnCompleteDirection: Int = -1):
        NavDirections = ActionSmartSavingsReviewFragmentToSmartSavingsLimitFragment(smartSavingsOnCompleteDirection)

    public fun actionSmartSavingsReviewFragmentToSmartSavingsThresholdFragment(smartSavingsOnCompleteDirection: Int = -1):
        NavDirections = ActionSmartSavingsReviewFragmentToSmartSavingsThresholdFragment(smartSavingsOnCompleteDirection)
  }
}
