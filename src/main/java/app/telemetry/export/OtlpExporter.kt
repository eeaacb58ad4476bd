package app.telemetry.export

import app.telemetry.otlp.OtlpResource
import app.telemetry.otlp.OtlpResourceSpan
import app.telemetry.otlp.OtlpScope
import app.telemetry.otlp.OtlpScopeSpan
import app.telemetry.otlp.OtlpSpan
import app.telemetry.otlp.OtlpTraceSpan
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.network.http.request.b_2
import com.evdedex.infra.otel.LPTraceType
import com.nimbusds.jose.shaded.gson.Gson
import com.nimbusds.jose.shaded.gson.JsonObject
import http.HttpDispatcher
import jsontree.JsonTreeBuilder
import logging.Logger

internal class OtlpExporter : Exporter {

    var endpoint: String? = null

    var resource: OtlpResource? = null

    /**
     * Puts every span into one resource span holding one scope span, and throws if resource was
     * never set.
     */
    override fun export(spans: ArrayList<OtlpSpan>) {
        val otlpTraceSpan = OtlpTraceSpan(
            listOf(OtlpResourceSpan(listOf(OtlpScopeSpan(OtlpScope(), spans)), resource!!))
        )
        val builder = JsonTreeBuilder()
        Gson().toJson(otlpTraceSpan, OtlpTraceSpan::class.java, builder)
        val json = builder.build()
        // Gson can yield a primitive or null tree, and only an object is accepted as the body.
        if (json !is JsonObject) error("Not a JSON Object: $json")
        Logger.i("OtlpHttpExporter", "Otel export body: $json")
        val request: HttpRequest = b_2(endpoint, LPTraceType.NOT_TRACKING)
        // The body and headers are set before the request reaches the dispatcher.
        request.e = JsonBody(json)
        request.a("Content-type", "application/json")
        request.a("Accept", "application/json")
        request.f = H7_2()
        Logger.i("OtlpHttpExporter", "Otel sendPostRequest: url : ${request.b}")
        request.a = 30000
        HttpDispatcher.send(request)
    }

}
