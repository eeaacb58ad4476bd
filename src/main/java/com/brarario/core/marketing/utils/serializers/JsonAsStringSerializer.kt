package com.brarario.core.marketing.utils.serializers

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer to convert a JsonObject into a string.  This is helpful for deserializing any
 * arbitrary key-values in a response to a String value.
 */
class JsonAsStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Wraps the raw JSON text, so {"a":1} becomes that text, and a string "x" keeps its
        // quotes.
        return JsonPrimitive(element.toString())
    }
}
