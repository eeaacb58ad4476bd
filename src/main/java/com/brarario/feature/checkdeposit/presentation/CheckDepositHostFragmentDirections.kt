/*
 * Exposes the host's only outgoing action, closing check deposit, by delegating to the root
 * graph's directions.
 */
package com.brarario.feature.checkdeposit.presentation

import androidx.navigation.NavDirections
import com.brarario.feature.checkdeposit.RootCheckDepositNavigationDirections

class CheckDepositHostFragmentDirections private constructor() {
    companion object {
        fun closeCheckDeposit(): NavDirections =
                RootCheckDepositNavigationDirections.closeCheckDeposit()

    }
}
