/*
 * Saves an HTTP response body to a file named after the request URL's last encoded path segment,
 * copying on the IO dispatcher. It returns null when there is no body or no parent path.
 */
package com.brarario.feature.accountopen.extensions.network

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

suspend fun Response.createPdf(dir: File?): File? = withContext(Dispatchers.IO) {
    body?.byteStream()?.use {
        val fileName = this@createPdf.request.url.encodedPathSegments.last()
        val file = File("$dir${File.separator}$fileName")
        // Only a missing parent path returns null; an existing directory still proceeds.
        file.parentFile?.mkdirs() ?: return@withContext null

        FileOutputStream(file).use { outputStream ->
            val buffer = ByteArray(4096)
            var bytes = it.read(buffer)

            // read returns -1 at end of stream, ending the loop.
            while (bytes >= 0) {
                outputStream.write(buffer, 0, bytes)
                bytes = it.read(buffer)
            }
            outputStream.flush()
        }

        file
    }
}
