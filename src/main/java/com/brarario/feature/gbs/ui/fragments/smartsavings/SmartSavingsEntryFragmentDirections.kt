/*
 * Builds the navigation actions that lead from the smart-savings entry screen to its checking,
 * limit and threshold screens. Each action carries one integer in its bundle, and all three use
 * the same bundle key. The companion functions wrap the data classes and return them typed only as
 * NavDirections. A NavController then reads actionId and arguments from the returned value. When
 * the caller gives no value, -1 is sent.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

public class SmartSavingsEntryFragmentDirections private constructor() {
    public data class ActionToSmartSavingsCheckingFragment(
        public val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
    ) : NavDirections {
        /**
         * Fixed per action type. Equal data-class instances therefore always resolve to the same
         * navigation action.
         */
        public override val actionId: Int = R.id.action_to_smartSavingsCheckingFragment

        public override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so a caller that changes the returned
                // bundle does not affect later reads.
                val result = Bundle()
                // The destination has to read this exact key. If the caller passed no value, -1 is
                // stored as is.
                result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
                return result
            }
    }

    public data class ActionToSmartSavingsLimitFragment(
        public val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
    ) : NavDirections {
        public override val actionId: Int = R.id.action_to_smartSavingsLimitFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
                return result
            }
    }

    public data class ActionToSmartSavingsThresholdFragment(
        public val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
    ) : NavDirections {
        public override val actionId: Int = R.id.action_to_smartSavingsThresholdFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
                return result
            }
    }

    public companion object {
        /**
         * Example: actionToSmartSavingsCheckingFragment() gives actionId
         * action_to_smartSavingsCheckingFragment, and its bundle maps the key to -1.
         */
        public fun actionToSmartSavingsCheckingFragment(smartSavingsOnCompleteDirection: Int =
                -1): NavDirections =
                ActionToSmartSavingsCheckingFragment(smartSavingsOnCompleteDirection)

        public fun actionToSmartSavingsLimitFragment(smartSavingsOnCompleteDirection: Int = -1):
                NavDirections = ActionToSmartSavingsLimitFragment(smartSavingsOnCompleteDirection)

        public fun actionToSmartSavingsThresholdFragment(smartSavingsOnCompleteDirection: Int = -1):
                NavDirections = ActionToSmartSavingsThresholdFragment(smartSavingsOnCompleteDirection)
    }
}
