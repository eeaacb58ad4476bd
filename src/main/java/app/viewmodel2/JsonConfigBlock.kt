package app.viewmodel2

import kotlinx.serialization.json.JsonBuilder

internal class JsonConfigBlock(private val strict: Boolean) : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.explicitNulls = false
        builder.isLenient = true
        // Only encodeDefaults follows the constructor flag; the other three settings are fixed.
        builder.encodeDefaults = strict
    }
}
