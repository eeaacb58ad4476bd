/*
 * Supplies a ViewModelProvider.Factory on demand by passing the saved-state owner and optional
 * initializer to createWithFactory whenever it is invoked.
 */
package com.brarario.feature.dashboard.ui.dashboard

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.savedstate.SavedStateRegistryOwner
import app.viewmodel2.createWithFactory

/**
 * A new factory is requested on every call and nothing is cached here; a null initializer is
 * passed through as it is.
 */
class ActivityBuilderFactoryOwnerProvider(private val owner: SavedStateRegistryOwner, private val viewModelInitializer: ((InitializerViewModelFactoryBuilder) -> Unit)?) : () -> ViewModelProvider.Factory { override operator fun invoke(): ViewModelProvider.Factory { return createWithFactory(owner, viewModelInitializer) } }
