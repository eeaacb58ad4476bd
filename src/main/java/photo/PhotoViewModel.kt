package photo

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.io.File

/**
 * The photos picked through an [FTDSPhotoPickerFragment]: each pick is a file (taken, chosen or
 * cropped), and null when the photo was removed. Screens hosted by the picker collect it under the
 * name they use for it.
 */
class PhotoViewModel : ViewModel() {

    /**
     * No replay: a screen that starts collecting later does not get an earlier pick again. The
     * buffer keeps a pick made while the collector is paused until it resumes.
     */
    private val picks = MutableSharedFlow<File?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val selectedImage: SharedFlow<File?> = picks
    val selectedPhoto: SharedFlow<File?> get() = picks
    val imageFileFlow: SharedFlow<File?> get() = picks

    fun onPhotoPicked(file: File) {
        picks.tryEmit(file)
    }

    fun onPhotoRemoved() {
        picks.tryEmit(null)
    }
}
