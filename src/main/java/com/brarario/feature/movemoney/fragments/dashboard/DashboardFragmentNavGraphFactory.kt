package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

// Wrapper class to provide the default ViewModelProvider.Factory of the NavBackStackEntry from the backStackEntryDelegate
class DashboardFragmentNavGraphFactory constructor(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy back stack entry once; later calls reuse that same
        // entry.
        return backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
