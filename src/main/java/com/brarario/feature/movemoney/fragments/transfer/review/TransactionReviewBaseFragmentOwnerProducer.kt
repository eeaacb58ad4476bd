/*
 * Turns a producer of any object into a ViewModelStoreOwner producer; the cast throws
 * ClassCastException for non-owners.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.lifecycle.ViewModelStoreOwner

internal class TransactionReviewBaseFragmentOwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
