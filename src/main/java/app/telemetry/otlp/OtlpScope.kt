/*
 * Names and versions the scope; the exporter uses these defaults for every batch.
 */
package app.telemetry.otlp

data class OtlpScope(
    val name: String = "android.mobile.traces",
    val version: String = "1.0.0"
)
