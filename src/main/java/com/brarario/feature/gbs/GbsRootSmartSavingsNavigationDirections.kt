/*
 * Builds a no-argument navigation action for the close_smart_savings id, which the goals
 * directions class also targets.
 */
package com.brarario.feature.gbs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class GbsRootSmartSavingsNavigationDirections private constructor() {
    companion object {
        fun closeSmartSavings(): NavDirections = ActionOnlyNavDirections(
            R.id.close_smart_savings
        )
    }
}
