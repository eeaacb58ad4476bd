/*
 * Supplies the CreationExtras for a view model lookup. A caller-supplied producer wins when it
 * returns non-null extras. Otherwise the lazily resolved owner's default extras are used, or
 * CreationExtras.Empty when the owner has no default factory.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class TransactionReviewBaseFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var result: CreationExtras?
        if (extrasProducer != null) {
            result = extrasProducer()
            // A null from the producer falls back exactly as if no producer had been given.
            if (result == null) {
                val ownerProducer = ownerDelegate.value
                result = if (ownerProducer is HasDefaultViewModelProviderFactory) {
                    ownerProducer.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
            return result
        }

        // Reading ownerDelegate.value resolves the lazy owner here, so the owner is only produced
        // when the producer cannot supply the extras.
        val ownerProducer = ownerDelegate.value
        result = if (ownerProducer is HasDefaultViewModelProviderFactory) {
            ownerProducer.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        return result
    }
}
