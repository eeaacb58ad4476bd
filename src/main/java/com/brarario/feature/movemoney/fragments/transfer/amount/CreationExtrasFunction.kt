/*
 * Supplies CreationExtras for view model creation. A given extrasProducer always wins and its
 * result is used as is. Without one, the owner's default extras are used if it offers them, else
 * CreationExtras.Empty.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasFunction(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // The Lazy owner is resolved only on this path, when no extrasProducer was given.
            val owner = ownerDelegate.value
            return@run if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else CreationExtras.Empty
        }
    }
}
