package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.ViewModelStoreOwner

// Wrapper class to provide the viewModelStoreOwner from the ownerProducer
class DashboardFragmentOwnerProducer constructor(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The owner is looked up on every call, never cached here.
        return ownerProducer()
    }
}
