/*
 * Builds a navigation action that carries only the close_smart_savings action id and no arguments.
 */
package com.brarario.feature.gbs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class GbsRootGoalsNavigationDirections private constructor() {
    companion object {
        fun closeSmartSavings(): NavDirections = ActionOnlyNavDirections(
            R.id.close_smart_savings
        )
    }
}
