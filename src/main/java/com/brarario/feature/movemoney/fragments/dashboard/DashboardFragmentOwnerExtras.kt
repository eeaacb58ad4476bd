/*
 * Supplies CreationExtras for a ViewModel held by a lazily resolved ViewModelStoreOwner, trying
 * three sources in a fixed order.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

// Wrapper class to select between the two approaches [viewModels] is using
class DashboardFragmentOwnerExtras constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A given producer wins. Otherwise an owner without HasDefaultViewModelProviderFactory
        // yields CreationExtras.Empty, so the result is never null and the owner is resolved only
        // when no producer is given.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
