/*
 * Supplies one argument-less navigation action that closes the card management flow; the private
 * constructor leaves only the companion factory.
 */
package com.brarario.feature.cardmanagement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class CmLandingNavigationDirections private constructor() {
    companion object {
        fun cmCloseCmFlow(): NavDirections =
            ActionOnlyNavDirections(AppResources.id.cm_close_cm_flow)
    }
}
