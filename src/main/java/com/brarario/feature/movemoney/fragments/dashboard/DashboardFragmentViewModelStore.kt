/*
 * Exposes the ViewModelStore of a lazily resolved owner as a function.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

// Wrapper class to retrieve the ViewModelStore
class DashboardFragmentViewModelStore constructor(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the owner on the first call, and later calls reuse that same
        // owner.
        return ownerDelegate.value.viewModelStore
    }
}
