/*
 * Returns the ViewModelStore of the lazily resolved owner. Lazy resolves the owner on first
 * invocation and reuses that same owner on every later call.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class TransactionReviewBaseFragmentOwnerStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val ownerProducer = ownerDelegate.value
        return ownerProducer.viewModelStore
    }
}
