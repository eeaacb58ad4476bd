/*
 * Builds the documents landing link and decides its availability from a JSON feature flag.
 * isEnabled serializes a default DocumentsLandingDestinationConfig as the flag's fallback, reads
 * the flag's JSON, decodes it back into the config and returns its enabled field.
 */
package com.brarario.core.contract.featurelinking.destinations

import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.ftbcore.extensions.base64EncodeUrlSafe
import app.landing.config.DocumentsLandingDestinationConfig
import com.launchdarkly.sdk.LDValue
import util.DateComparisons
import kotlinx.serialization.json.JsonPrimitive

class DocumentsLandingDestination(
    accountId: String?,
) : FeatureLinkDestination() {

    /**
     * A null accountId yields an empty map, so the URI then carries no '?' at all.
     */
    private val queryParams = accountId?.let { id ->
        mapOf(
            "accountId" to JsonPrimitive(id.base64EncodeUrlSafe())
        )
    } ?: emptyMap()

    override fun buildUri(): String {
        return "$baseUri/documents/landing".createFinalUri()
    }

    override fun getQueryParams(): Map<String, JsonPrimitive> {
        return queryParams
    }

    override fun isEnabled(): Boolean {

        var config = DocumentsLandingDestinationConfig()

        // If the flag manager is not initialized, or any read or decode throws, the default
        // config's enabled value is returned.
        if (FFLDManager.isInitialized()) {
            try {
                val serializer = DocumentsLandingDestinationConfig.serializer()

                val defaultInnerValue = LDValue.parse(DateComparisons.createJson(true).encodeToString(serializer, config))

                // A null client or a null result falls back to the default JSON text.
                val jsonText = FFLDManager.client?.jsonValueVariation(
                    "digital-client-statements-documents-config",
                    defaultInnerValue
                )?.toJsonString() ?: defaultInnerValue.toJsonString()

                config = DateComparisons.createJson(true).decodeFromString(serializer, jsonText)
            } catch (e: Exception) {
                // keep the default config when the flag cannot be read
            }
        }

        return config.enabled
    }
}
