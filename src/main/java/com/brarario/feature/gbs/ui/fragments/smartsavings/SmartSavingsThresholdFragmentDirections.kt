/*
 * Supplies the single navigation action from this screen to the smart savings review screen, an
 * argument-free ActionOnlyNavDirections holding only the action id.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.gbs.R

class SmartSavingsThresholdFragmentDirections private constructor() {
    companion object {
        fun actionToSmartSavingsReviewFragment(): NavDirections =
                ActionOnlyNavDirections(
                        R.id.action_to_smartSavingsReviewFragment)
    }
}
