/*
 * Serves CMS text overrides and feature callouts. When the headless text-override flag is on at
 * construction, it fetches overrides using the stored version. Success stores the entries and the
 * response ETag as the new version, while an error clears the local store. Override lookups use
 * the default locale, and callouts are fetched and decoded on every call.
 */
package com.brarario.core.cms

import com.brarario.core.cms.datasources.db.CMSDBDataSource
import com.brarario.core.cms.datasources.repos.CMSNetworkRepository
import com.brarario.core.cms.featureflags.CMSFeatureFlagProvider
import com.brarario.core.cms.model.featurecallout.CMSFeatureCallout
import com.brarario.core.contract.network.model.NetworkResult
import cms.CMSText
import config.CMSConfig
import util.DateComparisons.createJson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import java.util.Locale

class CMS(
    private val featureFlagProvider: CMSFeatureFlagProvider,
    private val dbDataSource: CMSDBDataSource,
    private val networkRepository: CMSNetworkRepository,
    config: CMSConfig,
) {
    init {
        val scope = MainScope()
        val isEnabled =
            featureFlagProvider.flags["digital-client-headless-cms-text-override-enabled"] as Boolean?
        if (isEnabled == true) {
            // we will fetch text overrides from the CMS service if they are enabled
            scope.launch {
                // The saved version, which may be null, is sent along with the request.
                val currentVersion = dbDataSource.getVersion()
                fetchTextOverrides(currentVersion)
            }
        }
    }

    private suspend fun fetchTextOverrides(currentVersion: String?) {
        when (val result = networkRepository.fetchContent(currentVersion)) {
            is NetworkResult.Success -> handleTextOverrideResponse(result)
            is NetworkResult.Error -> dbDataSource.clearAll()
        }
    }

    fun getTextOverride(key: String): String? {
        val currentLocale = Locale.getDefault()

        // The flag is checked on every call, so turning it off hides stored overrides without
        // deleting them; a missing flag counts as off.
        val isEnabled =
            featureFlagProvider.flags["digital-client-headless-cms-text-override-enabled"] as Boolean?
        return if (isEnabled == true) {
            dbDataSource.getLocalizedString(key, currentLocale)
        } else {
            null
        }
    }

    suspend fun getFeatureCallouts(): List<CMSFeatureCallout> {
        return when (val result = networkRepository.refresh()) {
            is NetworkResult.Success -> {
                // Decodes the response as a JSON list of callouts; an error result gives an empty
                // list.
                createJson(true).decodeFromJsonElement(
                    ListSerializer(CMSFeatureCallout.serializer()),
                    result.response,
                )
            }

            is NetworkResult.Error -> emptyList()
        }
    }

    private suspend fun handleTextOverrideResponse(result: NetworkResult.Success<Map<String, CMSText>>) {
        val textOverrides = result.response
        val etag = result.rawResponse?.header("ETag")
        // Entries are written even without an ETag, but the saved version changes only when the
        // header is present.
        dbDataSource.updateEntries(etag, textOverrides)
        result.rawResponse?.header("ETag")?.let { etag ->
            dbDataSource.saveVersion(etag)
        }
    }
}
