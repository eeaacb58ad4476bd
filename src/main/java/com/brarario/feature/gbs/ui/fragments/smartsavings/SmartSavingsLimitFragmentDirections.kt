/*
 * Builds the navigation action to the threshold screen by pairing the action id with a Bundle that
 * holds one integer under "SMART_SAVINGS_ON_COMPLETE_DIRECTION".
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

class SmartSavingsLimitFragmentDirections private constructor() {
  data class ActionToSmartSavingsThresholdFragment(
    val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_smartSavingsThresholdFragment

    /**
     * The getter builds a new Bundle on each access, so the arguments always reflect the current
     * field value.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
        return result
      }
  }

  companion object {
    fun actionToSmartSavingsThresholdFragment(SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1):
        NavDirections = ActionToSmartSavingsThresholdFragment(SMARTSAVINGSONCOMPLETEDIRECTION)
  }
}
