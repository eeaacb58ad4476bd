package com.brarario.feature.pointofentry.support.data

import java.io.IOException

/**
 * Abstracts the fetching and storing of support content from an arbitrary source.
 */
internal interface ContentStorage {
    /**
     * Returns the raw text stored under [documentName]. How a missing document is handled is up to
     * the implementation.
     */
    suspend fun getContent(documentName: String): String

    /**
     * Stores the [content] to the filesystem.
     *
     * @throws [IOException] if the content cannot be stored to the filesystem
     */
    @Throws(IOException::class)
    suspend fun storeContent(documentName: String, content: String)
}
