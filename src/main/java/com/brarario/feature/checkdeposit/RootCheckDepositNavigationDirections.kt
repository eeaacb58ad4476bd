/*
 * Supplies a navigation action that closes check deposit, built from a single action id with no
 * arguments.
 */
package com.brarario.feature.checkdeposit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class RootCheckDepositNavigationDirections private constructor() {

    companion object {

        fun closeCheckDeposit(): NavDirections =
            ActionOnlyNavDirections(R.id.close_check_deposit)
    }
}
