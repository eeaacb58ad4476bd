package com.brarario.core.marketing.utils.serializers

import kotlinx.serialization.json.Json

/**
 * Get the JSON instance used for serializing / deserializing marketing types
 */
internal val marketingSerializer: Json get() = Json {
    // Each read builds and returns a new Json instance with these settings.
    ignoreUnknownKeys = true
    explicitNulls = false
    isLenient = true
    coerceInputValues = true
    encodeDefaults = false
}
