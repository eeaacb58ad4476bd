/*
 * Keeps a temporary file name in SavedStateHandle, readable as a StateFlow that starts empty, and
 * relays finished files to collectors of files.
 */
package photo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.io.File

class TempFileViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val tempFileNameKey: String = "TEMP_FILE_NAME_KEY"

    val mutableFiles = MutableSharedFlow<File>()
    val files: SharedFlow<File> = mutableFiles

    val tempFileName = savedStateHandle.getStateFlow(
        key = tempFileNameKey,
        initialValue = ""
    )

    /** Stores the name of the file the camera is writing to. */
    fun tempFileNameChanged(name: String) {
        savedStateHandle[tempFileNameKey] = name
    }

    /**
     * Without replay or buffer, emit waits for every current collector; with none collecting, the
     * file is dropped.
     */
    suspend fun emitFile(file: File) {
        mutableFiles.emit(file)
    }
}
