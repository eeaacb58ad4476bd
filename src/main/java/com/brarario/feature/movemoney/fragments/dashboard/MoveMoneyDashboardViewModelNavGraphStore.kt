/*
 * Returns the lazily resolved back stack entry's view model store, so view models kept there share
 * that graph's scope.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class MoveMoneyDashboardViewModelNavGraphStore(private val backStackEntry: Lazy<NavBackStackEntry>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
