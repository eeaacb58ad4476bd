/*
 * Closed set of attribute value kinds, holding either a string or a long.
 */
package app.telemetry.otlp

sealed class AnyValue {

    @Suppress("unused")
    internal data class StringValue(val stringValue: String) : AnyValue()

    @Suppress("unused")
    internal data class LongValue(val longValue: Long) : AnyValue()

}
