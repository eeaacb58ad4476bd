/*
 * Copies an input stream into a named file under the app's export folder on an IO thread. Opens
 * such a file in a PDF viewer through a content URI from the app's FileProvider, on the main
 * thread.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
suspend fun InputStream.createPdf(context: Context, fileName: String): File? = withContext(Dispatchers.IO) {
    val outputDirectory = File(context.filesDir, "export")
    val outputFilePath = outputDirectory.toString() + File.separator + fileName

    val destinationFile = File(outputFilePath)
    val destinationParentFile = destinationFile.parentFile ?: return@withContext null
    destinationParentFile.mkdirs()

    // use closes the input stream as well as the output, even when a read or write throws.
    use { source ->
        destinationFile.outputStream().use { destination ->
            val buffer = ByteArray(4 * 1024) // buffer size
            while (true) {
                val byteCount = source.read(buffer)
                if (byteCount < 0) break
                destination.write(buffer, 0, byteCount)
            }
            destination.flush()
        }
    }

    destinationFile
}

suspend inline fun File.openPdf(
        context: Context,
        dialogFragment: DialogFragment,
        noinline intentHandledCallback: (() -> Unit)? = null) {
    withContext(Dispatchers.Main) {
        this@openPdf.let {
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for the app.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                // Assigning flags replaces any others, leaving only read access to this URI for
                // the viewer.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            context.startActivitySafely(intent, dialogFragment, intentHandledCallback)
        }
    }
}
