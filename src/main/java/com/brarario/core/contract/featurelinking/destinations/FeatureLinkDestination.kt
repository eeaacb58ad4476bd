package com.brarario.core.contract.featurelinking.destinations

import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.dalvenia.mobilebanking.ftbcore.extensions.base64EncodeUrlSafe
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

@Serializable
abstract class FeatureLinkDestination @JvmOverloads constructor(
    @JvmField val baseUri: String = "https://www.bank.example/mobile"
) {
    /**
     * This path with the query parameters added. Entries are joined as key=content with & in map
     * order, so a=1, b=2 gives path?a=1&b=2; with no entries the path is returned without '?'.
     */
    fun String.createFinalUri(): String {
        val finalQueryString = getQueryParams()
            .entries
            .joinToString(separator = "&"){
                "${it.key}=${it.value.content}"
            }
        return finalQueryString.let { string -> if (string.isNotBlank()) "$this?$string" else this }
    }
    /** The same as [baseUri].createFinalUri(). */
    @JvmName("createFinalUriFor")
    fun createFinalUri(baseUri: String): String = baseUri.createFinalUri()

    abstract fun buildUri(): String
    abstract fun getQueryParams(): Map<String, JsonPrimitive>
    open val dataKeys: SharedModuleDataKeys
        get() = SharedModuleDataKeys.NONE
    abstract fun isEnabled(): Boolean
}

/**
 * This value written as JSON text and base64-encoded (URL-safe), as a JSON string primitive for a
 * query parameter; the receiving screen decodes it with base64Decode.
 */
fun <T> T.toJsonPrimitive(serializableObject: SerializationStrategy<T>): JsonPrimitive =
    JsonPrimitive(Json.encodeToString(serializableObject, this).base64EncodeUrlSafe())
