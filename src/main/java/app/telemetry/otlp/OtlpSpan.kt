/*
 * Holds one span's name, kind, ids, Unix nanosecond times and attributes; end time and parent id
 * may be null.
 */
package app.telemetry.otlp

data class OtlpSpan(
    val name: String,
    val startTimeUnixNano: Long,
    val kind: Int,
    val spanId: String,
    val traceId: String,
    val endTimeUnixNano: Long?,
    val parentSpanId: String?,
    val attributes: List<OtlpAttribute>
)
