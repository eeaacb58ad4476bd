/*
 * Reads and writes support JSON documents under a supportContent folder. Reads prefer a copy in
 * the app's private files directory and fall back to the bundled assets at the same relative path.
 * getContent appends ".json" to the name and tries the file first. A missing file is logged at
 * info level and any other exception at error level, and then the asset is read. storeContent
 * writes into the files directory, so later reads return the stored copy instead of the asset.
 */
package com.brarario.feature.pointofentry.support.data.impl

import android.content.Context
import com.brarario.feature.pointofentry.support.data.ContentStorage
import logging.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Fetches support content from the include assets as a fallback.
 */
@Suppress("TooGenericExceptionCaught")
internal class FileSystemContentStorage(context: Context) : ContentStorage {

    /**
     * Keeping the application context rather than the given one stops this object from holding a
     * shorter-lived context.
     */
    private val appContext = context.applicationContext

    private fun loadFromAssets(filename: String): String =
            appContext.assets
                .open("$SUPPORT_CONTENT_DIRECTORY/$filename")
                .bufferedReader()
                .use(BufferedReader::readText)

    private fun loadFromFile(filename: String): String =
            FileInputStream(
                File(appContext.filesDir, "$SUPPORT_CONTENT_DIRECTORY/$filename")
            )
            .bufferedReader()
            .use(BufferedReader::readText)

    private fun loadFromFileOrDefaultFromAssets(filename: String): String =
        try {
            loadFromFile(filename)
        } catch (exception: Exception) {
            when (exception) {
                is FileNotFoundException ->
                    Logger.info("$filename not on file system, loading from assets")

                else ->
                    Logger.error("Error fetching $filename from the system", exception)
            }
            // An exception thrown while reading the asset is not caught here and passes to the
            // caller.
            loadFromAssets(filename)
        }

    @Throws(IOException::class)
    private fun writeToFile(filename: String, content: String) {
        val contentDirectory = File(appContext.filesDir, SUPPORT_CONTENT_DIRECTORY)
        // mkdirs also creates missing parent folders. If creation fails, writeText then throws an
        // IOException.
        if (!contentDirectory.exists()) {
            contentDirectory.mkdirs()
        }
        val contentFile = File(contentDirectory, filename)

        // writeText replaces any existing file with the full content, encoded as UTF-8 by default.
        contentFile.writeText(content)
    }

    override suspend fun getContent(documentName: String): String =
        loadFromFileOrDefaultFromAssets("$documentName.json")

    @Throws(IOException::class)
    override suspend fun storeContent(documentName: String, content: String) {
        writeToFile("$documentName.json", content)
    }

    companion object {
        private const val SUPPORT_CONTENT_DIRECTORY = "supportContent"
    }
}
