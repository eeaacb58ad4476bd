/*
 * Builds a marketing response from a pair holding a raw JSON content string and a nested string
 * map of metadata. The content string is decoded through CREContentWrapper into a mutable item
 * list and a reset control. The metadata map is turned back into JSON and decoded as CREMetadata.
 * Any decoding failure leaves the affected fields null instead of throwing. controlledContent
 * later reads the decoded metadata to decide whether the content is shown.
 */
package com.brarario.core.marketing.cre.model

import com.brarario.core.marketing.utils.serializers.marketingSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class CREResponse(data: Pair<String?, Map<String, Map<String, String>>?>?) {
    val content: MutableList<CREContent?>?
    val resetControl: CREResetControl?
    val metadata: CREMetadata?

    init {
        // A null pair is treated as both content and metadata missing.
        val (rawContent, rawMetadata) = data ?: Pair(null, null)

        val contentWrapper = rawContent?.let {
            try {
                marketingSerializer.decodeFromString<CREContentWrapper>(it)
            } catch(e: Exception) {
                null
            }
        }

        this.content = contentWrapper?.targetItems?.toMutableList()
        this.resetControl = contentWrapper?.resetControl

        val metadata = rawMetadata?.let {
            try {
                // The map is encoded to a JSON string first so the same serializer can decode it
                // into the typed CREMetadata.
                val metadataString = marketingSerializer.encodeToString(MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())), it)
                marketingSerializer.decodeFromString<CREMetadata>(metadataString)
            } catch (e: Exception) {
                null
            }
        }

        this.metadata = metadata
    }

    // Suppressed content is returned as an empty list; missing content stays null.
    fun controlledContent(): List<CREContent?>? {
        return content?.let {
            // When metadata is null, the comparison is false, so the content is returned
            // unchanged.
            if (metadata?.responseTokens?.propositionTreatmentID == SUPPRESSED_ID) emptyList() else it
        }
    }

    @Serializable data class CREContentWrapper(val targetItems: List<CREContent?>?, val resetControl: CREResetControl?)
}

private const val SUPPRESSED_ID = "1"
