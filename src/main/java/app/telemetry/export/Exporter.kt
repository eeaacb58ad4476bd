package app.telemetry.export

import app.telemetry.otlp.OtlpSpan

/** Sends finished spans somewhere (the collector's sink). */
interface Exporter {
    fun export(spans: List<OtlpSpan>)
}
