/*
 * Builds a new ViewModelProvider.Factory on every call by passing the saved-state owner and the
 * initializer block to createWithFactory. The initializer is what registers how each view model is
 * built.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.savedstate.SavedStateRegistryOwner

import app.viewmodel2.createWithFactory

internal class ActivityViewModelFactoryProvider(
    private val owner: SavedStateRegistryOwner,
    private val viewModelInitializer: (InitializerViewModelFactoryBuilder) -> Unit,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        createWithFactory(owner, viewModelInitializer)
}
