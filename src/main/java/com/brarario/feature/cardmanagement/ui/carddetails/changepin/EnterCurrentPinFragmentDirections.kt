/*
 * Builds the navigation action from the current-PIN screen to the change-PIN screen.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.R

/**
 * The private constructor leaves the companion function as the only entry point.
 */
class EnterCurrentPinFragmentDirections private constructor() {
    companion object {
        /**
         * Carries only the action id, with no arguments.
         */
        fun cmActionCurrentPinFragmentToChangePinFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.cmAction_currentPinFragment_to_changePinFragment)
    }
}
