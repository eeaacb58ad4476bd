/*
 * Sends a list of spans to an HTTP endpoint as one JSON POST. Export nests the spans under a
 * single resource and a default scope, turns that tree into a JsonObject with Gson, wraps it in
 * JsonBody and hands the request to HttpDispatcher. The resource must be set before export runs,
 * and the outcome is only logged.
 */
package app.telemetry.export

import app.telemetry.otlp.OtlpResource
import app.telemetry.otlp.OtlpResourceSpan
import app.telemetry.otlp.OtlpScope
import app.telemetry.otlp.OtlpScopeSpan
import app.telemetry.otlp.OtlpSpan
import app.telemetry.otlp.OtlpTraceSpan
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.network.http.request.PostRequest
import com.evdedex.infra.otel.LPTraceType
import com.nimbusds.jose.shaded.gson.Gson
import com.nimbusds.jose.shaded.gson.JsonObject
import network.HttpDispatcher
import com.nimbusds.jose.shaded.gson.internal.bind.JsonTreeWriter
import logging.Logger

class OtlpExporter(otlpUrl: String? = null, var resource: OtlpResource? = null) : Exporter {

    var endpoint: String? = otlpUrl

    override fun export(spans: List<OtlpSpan>) {
        // The resource!! call throws NullPointerException when no resource was set.
        val otlpTraceSpan = OtlpTraceSpan(
            listOf(OtlpResourceSpan(listOf(OtlpScopeSpan(OtlpScope(), spans)), resource!!))
        )
        // Writing into a JsonTreeWriter yields a JsonElement tree rather than text, so the next
        // check can demand an object.
        val builder = JsonTreeWriter()
        Gson().toJson(otlpTraceSpan, OtlpTraceSpan::class.java, builder)
        val json = builder.get()
        if (json !is JsonObject) error("Not a JSON Object: $json")
        Logger.i("OtlpHttpExporter", "Otel export body: $json")
        val request: HttpRequest = PostRequest(endpoint, LPTraceType.NOT_TRACKING)
        request.result = JsonBody(json)
        request.addHeader("Content-type", "application/json")
        request.addHeader("Accept", "application/json")
        // Both paths only log; a failed send is neither retried nor reported to the caller.
        request.callback = object : HttpCallback<Any?, Throwable> {
            override fun onSuccess(result: Any?) = Logger.d("OtlpHttpExporter", "Otel export sent")
            override fun onError(error: Throwable) = Logger.w("OtlpHttpExporter", "Otel export failed: $error")
        }
        Logger.i("OtlpHttpExporter", "Otel sendPostRequest: url : ${request.url}")
        // 30000 ms gives the request a 30 second timeout.
        request.timeoutMillis = 30000
        HttpDispatcher.send(request)
    }

}
