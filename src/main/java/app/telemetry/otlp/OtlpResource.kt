/*
 * Holds the attributes the exporter attaches once to each resource span group.
 */
package app.telemetry.otlp

data class OtlpResource(val attributes: List<OtlpAttribute>)
