/*
 * Process-wide tracing entry point: each new span goes to the active collector, else the default
 * one, and configure applies a trace URL. configure reads a host and a sampling number from the
 * URL and compares the number with a random value fixed at startup. It then either disables
 * tracing by dropping both collectors or points their exporters at the host; mOtlpResource must be
 * set first.
 */
package com.evdedex.infra.otel

import app.telemetry.export.OtlpExporter
import app.telemetry.otlp.OtlpAttribute
import app.telemetry.otlp.OtlpResource
import kotlin.random.Random

object OtelTraceManager {

    var enabled: Boolean = true
    var defaultCollector: SpanCollector? = null
    var activeCollector: SpanCollector? = null
    /**
     * Evaluated once at object initialisation, while both collectors are still null;
     * beginSpanWithAttributes refreshes it.
     */
    var currentCollector: SpanCollector? = activeCollector ?: defaultCollector
    private val ENDPOINT_REGEX = Regex("(https?://)?([^/]+)")
    private val SAMPLING_REGEX = Regex("/(\\d{1,3})")
    /**
     * Drawn once per process from 1 to 99, since the upper bound is exclusive, so every configure
     * call compares against the same value.
     */
    val sampleThreshold = Random.nextInt(1, 100)
    lateinit var mOtlpResource: OtlpResource

    val emptyAttributes = emptyList<OtlpAttribute>()

    fun beginSpan(dataType: LPTraceType): LPTraceSpan? {
        return beginSpanWithAttributes(dataType, emptyAttributes)
    }

    fun beginSpanWithAttributes(dataType: LPTraceType, attributes: List<OtlpAttribute>): LPTraceSpan? {
        return if(LPTraceType.NOT_TRACKING == dataType){
            null
        } else {
            currentCollector = activeCollector ?: defaultCollector
            currentCollector?.startSpan(dataType, attributes)
        }
    }

    /**
     * Searches only currentCollector, which is refreshed by beginSpan, and returns the
     * earliest-started matching span.
     */
    fun findSpanByTraceType(traceType: LPTraceType): LPTraceSpan? {
        return currentCollector?.activeSpans?.values?.asSequence()
            ?.filter { it.name == traceType.value }
            ?.minByOrNull { it.startTimeNanos }
    }

    fun configure(url: String) {
        val hostPortRegex = ENDPOINT_REGEX.find(url)
        val timestamp = System.currentTimeMillis()
        val host = hostPortRegex?.groupValues?.getOrNull(2) ?: ""
        val sampleMatch = SAMPLING_REGEX.find(url)
        val sampleThreshold = sampleMatch?.groupValues?.getOrNull(1)
            ?.toIntOrNull()?.takeIf { it in 1..100 } ?: 0
        // Example: random 30 with a URL containing /50 keeps tracing; a missing or out-of-range
        // number gives 0, so tracing is then always disabled.
        if (OtelTraceManager.sampleThreshold > sampleThreshold) {
            enabled = false
            defaultCollector = null
            activeCollector = null
        } else {
            enabled = true
        }

        if (enabled && host.isNotEmpty())  {
            if (host.equals("empty.evdedex.net", ignoreCase = true)) {
                return
            } else {
                if (!::mOtlpResource.isInitialized) return
                val exportUrl = String.format("https://%s/v1/traces", host)
                val exporter = OtlpExporter(otlpUrl = exportUrl, resource = mOtlpResource)
                defaultCollector?.exporters = listOf(exporter)
                activeCollector?.exporters = listOf(exporter)
            }
        }
    }

}
