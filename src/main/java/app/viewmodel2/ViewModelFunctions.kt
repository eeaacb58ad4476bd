package app.viewmodel2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Creates a saved-state view model factory that builds the view model with [create].
 */
fun createWithFactory(
    owner: SavedStateRegistryOwner,
    create: (handle: SavedStateHandle) -> ViewModel
): FunctionViewModelFactory {
    // create runs for each view model built, receiving that model's SavedStateHandle.
    return FunctionViewModelFactory(owner, create)
}
