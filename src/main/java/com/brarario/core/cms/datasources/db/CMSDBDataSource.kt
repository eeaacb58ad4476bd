/*
 * Caches CMS text overrides in memory, keyed by text key and then by language, and stores the eTag
 * in the database. updateEntries turns fetched texts into entities, swaps them into the cache,
 * saves them and deletes by the eTag hash. getLocalizedString reads only the cache, so
 * getAndCacheAllOverrides or updateEntries must run before lookups find anything.
 */
package com.brarario.core.cms.datasources.db

import app.model.CmsETagEntity
import app.model.CmsTextEntity
import cms.CMSText
import com.brarario.core.persistence.MainDatabaseProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CMSDBDataSource(private val persistence: MainDatabaseProvider) : CmsDatabase {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // Cache cms text overrides
    private var overrides: Map<String, Map<String, String>> = emptyMap()


    // A failed fetch drops the cached overrides, so lookups fall back to the app's own texts.
    override suspend fun clearAll() {
        this.overrides = emptyMap()
    }

    override suspend fun getVersion(): String? {
        return persistence.database.cmsDao().getCmsETag()?.eTag
    }

    override suspend fun saveVersion(eTag: String) {
        persistence.database.cmsDao().insertCmsETag(
            CmsETagEntity(
                key = 1,
                eTag = eTag
            )
        )
    }

    suspend fun getAndCacheAllOverrides() {
        cacheOverrides(
            persistence.database.cmsDao().getCmsTexts()
        )
    }

    override fun getLocalizedString(key: String, locale: Locale): String? {
        return overrides[key]?.let {
            // Falls back to English: a key holding only "en" asked for in "de" gives the English
            // text, and an unknown key gives null.
            it.get(locale.language) ?: it["en"]
        }
    }

    override suspend fun updateEntries(eTagHeaderValue: String?, overrides: Map<String, CMSText>): Unit =
        withContext(dispatcher) {
            // A null header hashes to 0.
            val eTagHash = eTagHeaderValue.hashCode()
            val entities = ArrayList<CmsTextEntity>(overrides.size).also {
                // Null texts are dropped, so those languages fall through to "en" on lookup.
                overrides.forEach { entry ->
                    it.add(
                        CmsTextEntity(
                            key = entry.key,
                            value = entry.value.value.filterValues { it != null }.mapValues { it.value!! },
                            eTagHash = eTagHash
                        )
                    )
                }
            }
            // The cache is replaced before the insert runs, so lookups see the new texts even if
            // the insert throws.
            cacheOverrides(entities)
            val dao = persistence.database.cmsDao()
            dao.insertCmsTexts(entities)

            // withContext waits for this child, so updateEntries returns only after the delete
            // finishes.
            launch(dispatcher) {
                persistence.database.cmsDao().deleteCmsETagByKey(eTagHash)
            }
        }

    private fun cacheOverrides(list: List<CmsTextEntity>) {
        // If a key appears twice, the later entity wins.
        this.overrides = list.associateBy({ it.key }, { it.value })
    }
}
