/*
 * Supplies CreationExtras for a ViewModel scoped to a navigation back stack entry, and prefers a
 * producer given by the caller.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

// Wrapper class to select between the two approaches [navGraphViewModels] is using
class DashboardFragmentNavGraphExtras constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The back stack entry is resolved from the Lazy only when no producer was given, because
        // the producer's result is never null.
        return extrasProducer?.invoke()
            ?: backStackEntryDelegate.value.defaultViewModelCreationExtras
    }
}
