/*
 * Saved-state factory that, for any key or class, builds FTDSPhotoPickerFragment.ViewModelFactory
 * with the handle and returns the TempFileViewModel scoped to the parent fragment.
 */
package photo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PhotoPickerViewModelFactory(
    fragment: Fragment,
    args: Bundle?,
    private val parentFragment: FTDSPhotoPickerFragment
) : AbstractSavedStateViewModelFactory(fragment, args) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val factory = FTDSPhotoPickerFragment.ViewModelFactory(handle)
        // The cast is valid only when TempFileViewModel is the requested class.
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(parentFragment, factory)[TempFileViewModel::class.java] as T
    }
}
