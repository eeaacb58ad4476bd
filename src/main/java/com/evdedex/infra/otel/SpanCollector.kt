/*
 * Tracks one collector's spans: startSpan files a new span in activeSpans, reusing parentSpan's
 * trace ID when set. Ending the span moves it to finishedSpans, and exportFinishedSpans turns that
 * list into OTLP spans for each exporter, on demand or once a positive maxBatchSize is exceeded.
 */
package com.evdedex.infra.otel

import app.telemetry.export.Exporter
import logging.Logger
import okhttp3.internal.toImmutableList
import app.telemetry.otlp.OtlpAttribute
import app.telemetry.otlp.OtlpSpan
import java.util.Collections
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Any value below 1, such as the default -1, turns off automatic batch export.
 */
class SpanCollector(
    var exporters: List<Exporter> = emptyList(),
    private val maxBatchSize: Int = -1
) : TraceCallback {

    companion object {
        private const val TAG = "LPTraceSpanCollector"
    }

    var parentSpan: LPTraceSpan? = null
    val finishedSpans: MutableList<LPTraceSpan> = Collections.synchronizedList(mutableListOf())
    val activeSpans = ConcurrentHashMap<String, LPTraceSpan>()

    override fun onStart(id: String) {
        activeSpans[id]?.let { span ->
            if (span.endTimeNanos == null) {
                span.endTimeNanos = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
                Logger.debug(
                    TAG,
                    "ended span has id = ${span.spanId}"
                )
                finishedSpans.add(span)
                //batching export
                if (maxBatchSize > 0 && finishedSpans.size > maxBatchSize) {
                    exportFinishedSpans()
                }
                activeSpans.remove(id)
            }
        }
    }

    /**
     * Removes the span without an end time, so it never reaches finishedSpans or an exporter.
     */
    override fun onEnd(id: String) {
        activeSpans.remove(id)
    }

    fun startSpan(dataType: LPTraceType, attributes: List<OtlpAttribute>): LPTraceSpan {

        var traceId: String
        var parentSpanId: String? = null

        if (parentSpan != null) {
            traceId = parentSpan!!.traceId
            parentSpanId = parentSpan!!.spanId
        } else {
            // no parent
            val traceBytes = ByteArray(16)
            Random().nextBytes(traceBytes)
            // 16 random bytes become 32 lowercase hex characters; masking with 0xFF keeps negative
            // bytes from producing a minus sign.
            traceId = traceBytes.joinToString("") { it.toInt().and(0xFF).toString(16).padStart(2, '0') }
        }

        val spanIdBytes = ByteArray(8).also { Random().nextBytes(it) }
        val spanId = spanIdBytes.joinToString(separator = "") { b ->
            (b.toInt() and 0xFF).toString(16).padStart(2, '0')
        }

        val spanName = dataType.value
        // Millisecond clock in nanoseconds, so the last six digits are always zero.
        val startTime = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())

        val newSpan = LPTraceSpan(
            name = spanName,
            startTimeNanos = startTime,
            spanId = spanId,
            traceId = traceId,
            parentSpanId = parentSpanId,
            attributes = attributes,
            handler = this
        )

        activeSpans[spanId] = newSpan
        Logger.debug(TAG, "begin span has id = ${spanId}")
        return newSpan
    }

    fun exportFinishedSpans() {
        // With no exporters, finished spans are kept rather than dropped, so they pile up.
        if (exporters.isEmpty() || finishedSpans.isEmpty()) return
        // Copy and clear share the list's lock, so a span added concurrently is neither lost nor
        // exported twice.
        val spansSnapshot = synchronized(finishedSpans) {
            finishedSpans.toTypedArray().also { finishedSpans.clear() }
        }.map { span ->
            OtlpSpan(
                name = span.name,
                startTimeUnixNano = span.startTimeNanos,
                kind = span.spanKind,
                spanId = span.spanId,
                traceId = span.traceId,
                endTimeUnixNano = span.endTimeNanos,
                parentSpanId = span.parentSpanId,
                attributes = span.attributes.toImmutableList()
            )
        }
        for (exporter in exporters) {
            exporter.export(spansSnapshot)
        }
    }
}
