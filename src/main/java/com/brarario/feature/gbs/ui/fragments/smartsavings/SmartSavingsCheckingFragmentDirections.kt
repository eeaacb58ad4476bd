/*
 * Builds the navigation action to the limit screen, passing the integer argument, defaulting to
 * -1, under the key the checking screen's args read.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

public class SmartSavingsCheckingFragmentDirections private constructor() {
    data class ActionToSmartSavingsLimitFragment(
        val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_smartSavingsLimitFragment

        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle, so changing a returned Bundle does
                // not affect later reads.
                val result = Bundle()
                result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION",
                        this.SMARTSAVINGSONCOMPLETEDIRECTION)
                return result
            }
    }

    companion object {
        fun actionToSmartSavingsLimitFragment(SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1): NavDirections =
                ActionToSmartSavingsLimitFragment(SMARTSAVINGSONCOMPLETEDIRECTION)
    }
}
