/*
 * Exposes the flow's close action for the landing fragment by delegating to
 * CmLandingNavigationDirections.
 */
package com.brarario.feature.cardmanagement.ui.landing

import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.CmLandingNavigationDirections

class CardManagementLandingFragmentDirections private constructor() {
    companion object {
        fun cmCloseCmFlow(): NavDirections = CmLandingNavigationDirections.cmCloseCmFlow()
    }
}
