/*
 * Pairs a string key with an AnyValue to form one attribute.
 */
package app.telemetry.otlp

data class OtlpAttribute(val key: String, val value: AnyValue)
