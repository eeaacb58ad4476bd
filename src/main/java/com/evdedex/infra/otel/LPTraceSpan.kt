/*
 * Holds one span's timing, IDs and its own copy of the attributes, and reports to the handler by
 * spanId: end() calls onStart, which in SpanCollector stamps the end time, while discard() calls
 * onEnd, which drops the span unrecorded.
 */
package com.evdedex.infra.otel

import app.telemetry.otlp.AnyValue
import app.telemetry.otlp.OtlpAttribute

//class to handle a single span. Launch by Tracemanager
class LPTraceSpan(
    val name: String,
    val startTimeNanos: Long,
    val spanId: String,
    val traceId: String,
    val parentSpanId: String?,
    attributes: List<OtlpAttribute>,
    private val handler: TraceCallback?
) {

    val spanKind: Int = 3
    val attributes: ArrayList<OtlpAttribute> = ArrayList(attributes)
    /**
     * Stays null until the collector ends the span; the collector checks it so a span is ended
     * only once.
     */
    var endTimeNanos: Long? = null

    fun addAttribute(key: LPTelemetryAttributeKey, value: String) {
        attributes.add(OtlpAttribute(key.value, AnyValue.StringValue(value)))
    }

    fun discard() {
        handler?.onEnd(spanId)
    }

    fun end() {
        handler?.onStart(spanId)
    }
}
