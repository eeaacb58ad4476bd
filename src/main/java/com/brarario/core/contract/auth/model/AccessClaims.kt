/*
 * Builds a claims object from a pair of JWTs by Base64-decoding the payload part of each, parsing
 * both as JSON objects, merging them and copying named claims into typed properties. The merged
 * map exists only inside the constructor; afterwards the object holds plain fields, which
 * kotlinx.serialization can read and write, with expirationTime excluded.
 */
package com.brarario.core.contract.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

import android.util.Base64

@Serializable
class AccessClaims private constructor() {
    /**
     * Construction throws when a token has no payload part, because orEmpty then hands an empty
     * string to the parser; it also throws when a payload is not a JSON object.
     */
    constructor(accessToken: String, idToken: String) : this() {
        val json = Json { isLenient = false }
        val accessJson = decodePayload(accessToken).orEmpty()
        val idJson = decodePayload(idToken).orEmpty()

        val functionalDecoder = json.decodeFromString(JsonElement.serializer(), accessJson).jsonObject
        val nationalDecoder = json.decodeFromString(JsonElement.serializer(), idJson).jsonObject
        // Claims of the ID token replace access token claims with the same key.
        val mergedContent = buildJsonObject {
            // Primitives are re-added through their string content, so numbers and booleans become
            // JSON strings; for example, exp 1700000000 becomes "1700000000". The readers below
            // use content, so they see the same text either way.
            functionalDecoder.forEach { (key, value) ->
                if (value is JsonPrimitive) {
                    put(key, value.jsonPrimitive.content)
                } else {
                    put(key, value)
                }
            }

            nationalDecoder.forEach { (key, value) ->
                if (value is JsonPrimitive) {
                    put(key, value.jsonPrimitive.content)
                } else {
                    put(key, value)
                }
            }
        }

        with(mergedContent) {
            clientId = (get("client_id") as? JsonPrimitive)?.content
            username = (get("username") as? JsonPrimitive)?.content
            customerSegment = (get("customerSegment") as? JsonPrimitive)?.content
            ecifId = (get("ecifId") as? JsonPrimitive)?.content
            lastLoginTimestamp = (get("lastLoginTimestamp") as? JsonPrimitive)?.content
            sub = (get("sub") as? JsonPrimitive)?.content
            // String?.toBoolean() is true only for "true" in any letter case; a missing claim or
            // any other text gives false, so this and the other Boolean claims are never null
            // after this constructor.
            bankEmployee = (get("bankEmployee") as? JsonPrimitive)?.content.toBoolean()
            convertedFromAnotherBank =
                (get("convertedFromAnotherBank") as? JsonPrimitive)?.content.toBoolean()
            convertedFromAnotherBankCode =
                (get("convertedFromAnotherBankCode") as? JsonPrimitive)?.content
            forcedToDisableEcif = (get("forcedToDisableEcif") as? JsonPrimitive)?.content.toBoolean()
            forcedToDisableEcif = (get("forcedToDisableEcif") as? JsonPrimitive)?.content.toBoolean()
            directoryId = (get("directoryId") as? JsonPrimitive)?.content
            affiliate = (get("affiliate") as? JsonPrimitive)?.content
            type = (get("type") as? JsonPrimitive)?.content
            b53 = (get("b53") as? JsonPrimitive)?.content.toBoolean()
            // exp is in seconds and Date takes milliseconds, so 1700000000 becomes 1700000000000;
            // a missing or non-numeric exp leaves null.
            expirationTime = (get("exp") as? JsonPrimitive)?.content?.toLongOrNull()?.let { java.util.Date(it * 1000L) }
        }
    }

    @SerialName("client_id")
    var clientId: String? = null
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

    /** When the access token runs out (its "exp" claim, in epoch seconds); null when absent. */
    @kotlinx.serialization.Transient
    var expirationTime: java.util.Date? = null
}

/** Returns the URL-safe Base64 decoded payload part of a token, or null when it is missing or blank. */
fun decodePayload(token: String): String? {
    // Index 1 of the dot-split token is the payload, so "h.p.s" gives "p"; a token with no dot
    // yields null.
    return token.split('.')
        .getOrNull(1)
        ?.takeUnless { it.isBlank() }
        ?.let { payload ->
            String(Base64.decode(payload, Base64.URL_SAFE), Charsets.UTF_8)
        }
}
