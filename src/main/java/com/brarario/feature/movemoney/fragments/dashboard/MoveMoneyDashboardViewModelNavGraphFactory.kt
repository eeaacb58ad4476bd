/*
 * Returns the graph back stack entry's default view model factory, resolving the lazy entry only
 * on the first call.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class MoveMoneyDashboardViewModelNavGraphFactory(private val backStackEntry: Lazy<NavBackStackEntry>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return backStackEntry.value.defaultViewModelProviderFactory
    }
}
