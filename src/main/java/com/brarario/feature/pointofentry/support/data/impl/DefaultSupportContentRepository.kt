/*
 * Loads support contacts, FAQ and holiday data by reading a named JSON document from a
 * ContentStorage and decoding it into the model type that the caller asks for. Each public getter
 * switches to the injected dispatcher and passes a ContentType to loadFromStorage. loadFromStorage
 * fetches the text, and parseJson decodes it. runCatching turns any read or decode exception into
 * a failed Result.
 */
package com.brarario.feature.pointofentry.support.data.impl

import com.brarario.feature.pointofentry.support.data.ContentStorage
import com.brarario.feature.pointofentry.support.data.SupportContentRepository
import com.brarario.feature.pointofentry.support.model.Contact
import com.brarario.feature.pointofentry.support.model.FaqContent
import com.brarario.feature.pointofentry.support.model.HolidaysContent
import util.DateComparisons
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

internal class DefaultSupportContentRepository(
    private val contentStorage: ContentStorage,
    private val ioDispatcher: CoroutineDispatcher
) : SupportContentRepository {

    /**
     * Each entry's document string is the exact key passed to ContentStorage.getContent, so FAQ
     * requests "faq".
     */
    enum class ContentType(val document: String) {
        CONTACTS("contacts"),
        HOLIDAYS("holidays"),
        FAQ("faq")
    }

    override suspend fun getSupportContacts(): Result<List<Contact>> = withContext(ioDispatcher) {
        loadFromStorage(ContentType.CONTACTS)
    }

    override suspend fun getFaqContent(): Result<FaqContent> = withContext(ioDispatcher) {
        loadFromStorage(ContentType.FAQ)
    }

    override suspend fun getBankHolidays(): Result<HolidaysContent> = withContext(ioDispatcher) {
        loadFromStorage(ContentType.HOLIDAYS)
    }

    /**
     * Both helpers are inline with a reified T so the decoder can find the serializer for the
     * caller's expected type, for example List<Contact> for contacts.
     */
    private suspend inline fun <reified T : Any> loadFromStorage(contentType: ContentType): Result<T> =
        runCatching { parseJson<T>(contentStorage.getContent(contentType.document)) }

    private inline fun <reified T : Any> parseJson(value: String): T =
        DateComparisons.createJson(false).decodeFromString(value)
}
