package com.brarario.feature.movemoney.fragments.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

// Wrapper class to select between the two approaches `viewModels` is using
class DashboardFragmentOwnerFactory constructor(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner that is not a HasDefaultViewModelProviderFactory falls back to the Fragment's
        // own factory, so a factory is always returned.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // we explicitly call `Fragment.defaultViewModelProviderFactory` where `this` is our Fragment
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
