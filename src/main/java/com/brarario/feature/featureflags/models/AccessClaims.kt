/*
 * Merges the claims of two JWTs into one set of user fields. Each token's payload segment is
 * Base64-decoded and parsed as a JSON object, and the two objects are merged. Each field is then
 * read from the merged object. Primitive claims are kept as text, so booleans are parsed back from
 * strings. A missing payload, or one that is not a JSON object, makes construction throw.
 */
package com.brarario.feature.featureflags.models

import android.util.Base64
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@Serializable
class AccessClaims {
    @SerialName("client_id") var clientId: String? = null
    var username: String? = null
    var customerSegment: String? = null
    var ecifId: String? = null
    var lastLoginTimestamp: String? = null
    var sub: String? = null
    var bankEmployee: Boolean? = null
    var convertedFromAnotherBank: Boolean? = null
    var convertedFromAnotherBankCode: String? = null
    var forcedToDisableEcif: Boolean? = null
    var directoryId: String? = null
    var affiliate: String? = null
    var type: String? = null
    var b53: Boolean? = null

    constructor(accessToken: String, idToken: String) {
        val json = Json { ignoreUnknownKeys = true }

        // A token without a second dot-separated segment falls back to an empty string, which the
        // JSON parser rejects with an exception.
        val element = json.decodeFromString(JsonElement.serializer(), decodeJWTPayload(accessToken) ?: "")
        val idElement = json.decodeFromString(JsonElement.serializer(), decodeJWTPayload(idToken) ?: "")

        // Claims of both tokens in one object; id token claims replace access token claims with the same key
        val jsonObj = buildJsonObject {
            element.jsonObject.entries.forEach { entry ->
                if (entry.value is JsonPrimitive) {
                    // Primitives are stored as their text, so a claim of true or 42 becomes the
                    // string "true" or "42" in the merged object.
                    put(entry.key, entry.value.jsonPrimitive.content)
                } else {
                    put(entry.key, entry.value)
                }
            }
            idElement.jsonObject.entries.forEach { entry ->
                if (entry.value is JsonPrimitive) {
                    put(entry.key, entry.value.jsonPrimitive.content)
                } else {
                    put(entry.key, entry.value)
                }
            }
        }

        // A key that is absent or that holds an object or array leaves the field null.
        clientId = (jsonObj["client_id"] as? JsonPrimitive)?.content
        username = (jsonObj["username"] as? JsonPrimitive)?.content
        customerSegment = (jsonObj["customerSegment"] as? JsonPrimitive)?.content
        ecifId = (jsonObj["ecifId"] as? JsonPrimitive)?.content
        lastLoginTimestamp = (jsonObj["lastLoginTimestamp"] as? JsonPrimitive)?.content
        sub = (jsonObj["sub"] as? JsonPrimitive)?.content
        // The text is matched case-insensitively, so "true" or "TRUE" gives true, while any other
        // text or a missing claim gives false rather than null.
        bankEmployee = (jsonObj["bankEmployee"] as? JsonPrimitive)?.content.toBoolean()
        convertedFromAnotherBank = (jsonObj["convertedFromAnotherBank"] as? JsonPrimitive)?.content.toBoolean()
        convertedFromAnotherBankCode = (jsonObj["convertedFromAnotherBankCode"] as? JsonPrimitive)?.content
        forcedToDisableEcif = (jsonObj["forcedToDisableEcif"] as? JsonPrimitive)?.content.toBoolean()
        forcedToDisableEcif = (jsonObj["forcedToDisableEcif"] as? JsonPrimitive)?.content.toBoolean()
        directoryId = (jsonObj["directoryId"] as? JsonPrimitive)?.content
        affiliate = (jsonObj["affiliate"] as? JsonPrimitive)?.content
        type = (jsonObj["type"] as? JsonPrimitive)?.content
        b53 = (jsonObj["b53"] as? JsonPrimitive)?.content.toBoolean()
    }

    private fun decodeJWTPayload(token: String): String? {
        // Takes the segment between the first and second dots; a blank segment yields null.
        return token.split('.').getOrNull(1)?.takeIf { it.isNotBlank() }?.let {
            // Uses the URL-safe alphabet that JWTs use, where - and _ stand in for + and /.
            Base64.decode(it, Base64.URL_SAFE).toString(Charsets.UTF_8)
        }
    }

    companion object {
        /**
         * Returns a new instance built from the same two tokens through the constructor.
         */
        operator fun invoke(accessToken: String, idToken: String): AccessClaims = AccessClaims(accessToken, idToken)
    }
}
