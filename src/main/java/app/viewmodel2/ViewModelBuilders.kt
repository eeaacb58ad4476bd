package app.viewmodel2

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * A view model shared with the fragment's activity, built by [builder] with its SavedStateHandle
 * the first time the activity asks for this type.
 */
inline fun <reified VM : ViewModel> Fragment.activityViewModelBuilder(
    noinline builder: (handle: SavedStateHandle) -> VM,
): Lazy<VM> = activityViewModels { createWithFactory(requireActivity(), builder) }
