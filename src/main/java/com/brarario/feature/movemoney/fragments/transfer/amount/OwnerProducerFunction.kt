/*
 * Calls the given producer anew on every invoke and keeps no returned owner.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProducerFunction(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
