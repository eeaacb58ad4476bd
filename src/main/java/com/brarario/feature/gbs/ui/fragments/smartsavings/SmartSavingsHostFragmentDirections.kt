/*
 * Exposes the flow-closing action for the host fragment by delegating to the root smart-savings
 * graph's generated directions.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import androidx.navigation.NavDirections
import com.brarario.feature.gbs.GbsRootSmartSavingsNavigationDirections

public class SmartSavingsHostFragmentDirections private constructor() {
    public companion object {
        public fun closeSmartSavings(): NavDirections =
                GbsRootSmartSavingsNavigationDirections.closeSmartSavings()
    }
}
