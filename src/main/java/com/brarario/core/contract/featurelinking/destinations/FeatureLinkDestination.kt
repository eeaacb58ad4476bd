package com.brarario.core.contract.featurelinking.destinations

import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
sealed class FeatureLinkDestination(
    val baseUri: String = "https://www.bank.example/mobile"
) {
    /**
     * The parameter shadows the baseUri property. Entries are joined as key=content with & in map
     * order, so a=1, b=2 gives path?a=1&b=2; with no entries the path is returned without '?'.
     */
    fun createFinalUri(baseUri: String): String {
        val finalQueryString = getQueryParams()
            .entries
            .joinToString(separator = "&"){
                "${it.key}=${it.value.content}"
            }
        return finalQueryString.let { string -> if (string.isNotBlank()) "$baseUri?$string" else baseUri }
    }
    abstract fun buildUri(): String
    abstract fun getQueryParams(): Map<String, JsonPrimitive>
    open fun getDataKeys():SharedModuleDataKeys = SharedModuleDataKeys.NONE
    abstract fun isEnabled(): Boolean
}
