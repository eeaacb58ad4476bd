/*
 * Wraps a lambda as a saved-state view model factory. create ignores the key and the requested
 * class and returns whatever the lambda builds from the handle.
 */
package app.viewmodel2

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class FunctionViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val factory: (handle: SavedStateHandle) -> ViewModel
) : AbstractSavedStateViewModelFactory(owner, null) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The requested class is never checked against the object the lambda builds.
        @Suppress("UNCHECKED_CAST")
        return factory(handle) as T
    }
}
