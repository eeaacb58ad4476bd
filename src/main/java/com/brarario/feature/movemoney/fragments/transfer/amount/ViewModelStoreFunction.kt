/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is produced only when a
 * store is first requested.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreFunction(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
