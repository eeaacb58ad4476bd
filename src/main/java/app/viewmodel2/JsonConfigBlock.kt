package app.viewmodel2

import kotlinx.serialization.json.JsonBuilder

internal class JsonConfigBlock(private val strict: Boolean) : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
        builder.c = true
        builder.b = false
        builder.d = true
        // Only a follows the constructor flag; the other three settings are fixed.
        builder.a = strict
    }
}
