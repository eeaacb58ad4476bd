/*
 * Provides creation extras for a graph-scoped view model, preferring the caller's producer over
 * the back stack entry's defaults.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class MoveMoneyDashboardViewModelNavGraphExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The lazy entry is resolved only when the producer is absent or returns null.
        return extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
    }
}
