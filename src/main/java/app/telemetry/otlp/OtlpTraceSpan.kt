/*
 * Root of the tree that Gson serializes into the export body.
 */
package app.telemetry.otlp

data class OtlpTraceSpan(val resourceSpans: List<OtlpResourceSpan>)
