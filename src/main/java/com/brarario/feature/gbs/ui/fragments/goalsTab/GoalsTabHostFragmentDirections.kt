/*
 * Re-exports the root goals graph's closeSmartSavings action for the host fragment, and the
 * private constructor allows no instances.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab

import androidx.navigation.NavDirections
import com.brarario.feature.gbs.GbsRootGoalsNavigationDirections

internal class GoalsTabHostFragmentDirections private constructor() {

    companion object {
        fun closeSmartSavings(): NavDirections = GbsRootGoalsNavigationDirections.closeSmartSavings()
    }
}
