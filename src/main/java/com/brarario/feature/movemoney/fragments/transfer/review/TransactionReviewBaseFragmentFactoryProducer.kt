/*
 * Picks the ViewModelProvider.Factory for a view model lookup. It uses the resolved owner's
 * default factory when the owner offers one, and otherwise the given fragment's own default
 * factory.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class TransactionReviewBaseFragmentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {



        val fragmentProvider = ownerDelegate.value
        if (fragmentProvider is HasDefaultViewModelProviderFactory) {
            val result = fragmentProvider.defaultViewModelProviderFactory
            if (result != null) {
                return result
            }
        }
        // Also reached when the owner is a plain ViewModelStoreOwner that does not implement
        // HasDefaultViewModelProviderFactory.
        return fragment.defaultViewModelProviderFactory
    }
}
