/*
 * Runs one of several unrelated actions chosen by kind, and casts payload to the type that branch
 * needs, so a payload of the wrong type throws ClassCastException when run. The branches tear down
 * camera surfaces and renderers, check whether a camera should reopen, build and send an OkHttp
 * request with certificate pinning, report a dismissal to a listener and by local broadcast, and
 * dismiss a toast view. No state is kept beyond kind and payload. The HTTP branch reads, and may
 * replace, the shared client in HttpClientHolder while holding a lock on that class.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import http.RequestBodyFactory
import http.TracedCallback
import app.http.client.HttpClientHolder
import logging.Logger
import messaging.ListenerHolder
import app.telemetry.otlp.AnyValue
import app.telemetry.otlp.OtlpAttribute
import render.Renderer
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.evdedex.infra.Infra
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import okhttp3.CertificatePinner
import okhttp3.Request
import toast.FTDSToast
import toast.ToastHelper
import java.util.ArrayList

/**
 * Runnable encapsulating one dispatched action. The variant is selected by [kind]; the
 * payload captures whatever the action needs.
 */
class ActionRunnable3(val kind: Int, val payload: Any?) : Runnable {

    override fun run() {
        // There is no branch for 5, so kind 5 and any other unmatched value reach the else branch,
        // which casts payload to LinearLayout.
        when (kind) {
            0 -> (payload as androidx.camera.core.impl.k_2).a()
            1 -> (payload as SurfaceRequest).d.cancel(true)
            2 -> run {
                val self = payload as Camera2CameraImpl.c_2
                // Acts only while the camera's state is PENDING_OPEN; in any other state this
                // branch does nothing.
                if (self.`this$0`.e == Camera2CameraImpl.InternalState.PENDING_OPEN) {
                    self.`this$0`.I(false)
                }
            }
            3 -> run {
                val map = (payload as SurfaceProcessorNode).c
                // The map may be null, in which case no renderer is touched.
                if (map != null) {
                    for (renderer in map.values as Collection<Renderer>) {
                        androidx.camera.core.impl.utils.l_2.a()
                        // Each renderer is disconnected before it is marked closed, so isClosed
                        // becomes true only after disconnect returns; if disconnect throws, that
                        // renderer and any later ones stay unmarked.
                        renderer.disconnect()
                        renderer.isClosed = true
                    }
                }
            }
            4 -> ReceiveCodeOOBFragment.pendingVerifyRunnable(payload as ReceiveCodeOOBFragment)
            6 -> run {
                val httpRequest = payload as HttpRequest
                val request = Request.Builder()
                request.url(httpRequest.b)
                // The method is matched by its enum name. POST and PUT build a body from the whole
                // request, and any other name leaves the builder's default method, which in OkHttp
                // is GET.
                when (httpRequest.c.name) {
                    "POST" -> request.post(RequestBodyFactory.create(httpRequest))
                    "PUT" -> request.put(RequestBodyFactory.create(httpRequest))
                    "GET" -> request.get()
                    "HEAD" -> request.head()
                    else -> {}
                }
                val requestHeaders = httpRequest.d
                // Each header pair is logged under the tag HttpHandler. A pair whose first or
                // second is null is still logged but never added to the request.
                if (!requestHeaders.isEmpty()) {
                    for (header in requestHeaders as ArrayList<Pair<*, *>>) {
                        androidx.activity.compose.d_2.g(
                            StringBuilder("header.first ").append(header.first as String?).append(" header.second "),
                            header.second as String?,
                            "HttpHandler"
                        )
                        if (header.first != null && header.second != null) {
                            request.addHeader(header.first as String, header.second as String)
                        }
                    }
                }
                // LP-timeout is added after the caller's headers, and addHeader appends rather
                // than replaces, so a caller header with the same name ends up with two values.
                request.addHeader("LP-timeout", httpRequest.a.toString())
                val requestV2 = request.build()
                Logger.d("HttpHandler", "URL: " + requestV2.url.host)
                Logger.i(
                    "HttpHandler",
                    "Sending http request: ${requestV2.url}${if (httpRequest.g != null) "with Pinning Keys " + Logger.formatForLog(TextUtils.join(",", httpRequest.g)) else " with no Pinning Keys"}"
                )
                // When this check fails, no request is sent and a fixed "No network connection."
                // exception is handed to httpRequest.c instead.
                if (!com.evdedex.infra.f_2.a()) {
                    Logger.e("HttpHandler", "No network connection.")
                    httpRequest.c(Exception("No network connection."))
                } else {
                    val otlpAttributes = ArrayList<OtlpAttribute>()
                    // The span attributes record the URL string and method name exactly as given
                    // in the request, and are set before the call is made.
                    otlpAttributes.add(OtlpAttribute(LPTelemetryAttributeKey.URL_FULL.value, AnyValue.StringValue(httpRequest.b)))
                    otlpAttributes.add(OtlpAttribute(LPTelemetryAttributeKey.METHOD.value, AnyValue.StringValue(httpRequest.c.name)))
                    val span = com.evdedex.infra.otel.a_2.b(httpRequest.h, otlpAttributes)
                    val parameters = httpRequest.g
                    val tracedCallback = TracedCallback(span, httpRequest)
                    // The lock on the HttpClientHolder class covers the whole sequence of
                    // comparing, replacing and then using the shared client. Two requests with
                    // different pin sets therefore cannot interleave between reading and writing
                    // client, and each call is enqueued on the client chosen under that same lock.
                    synchronized(HttpClientHolder::class.java) {
                        val hostsBuilder = CertificatePinner.Builder()
                        if (parameters != null) {
                            for (pinningKey in parameters) {
                                // Each pinning key is added under the host pattern "*". With null
                                // or empty parameters, the resulting pinner has no pins.
                                hostsBuilder.add("*", pinningKey as String)
                            }
                        }
                        val certificatePinner = hostsBuilder.build()
                        // The client is rebuilt only when its pins differ from the new ones. For
                        // example, two requests with the same keys reuse one client, while
                        // switching from keys to no keys builds a new client with an empty pinner.
                        if (HttpClientHolder.client.certificatePinner.pins == certificatePinner.pins) {
                            Logger.i("OkHttpClientHolder", "Pinning keys are the same. Skipping building new client.")
                        } else {
                            HttpClientHolder.client = HttpClientHolder.client.newBuilder().certificatePinner(certificatePinner).build()
                        }
                        com.dynatrace.android.callback.d_2.a(HttpClientHolder.client.newCall(requestV2), tracedCallback)
                    }
                }
            }
            7 -> run {
                val listener = (payload as ListenerHolder).listener
                // The listener is notified before the local broadcast is sent, and the broadcast
                // carries no extras, only the action string.
                listener.onCsatDismissed()
                val applicationContext = Infra.instance.applicationContext
                val intent = Intent("LP_ON_CSAT_DISMISSED_INTENT_ACTION")
                LocalBroadcastManager.getInstance(applicationContext.applicationContext).sendBroadcast(intent)
            }
            else -> {
                val containerView = payload as LinearLayout
                // Only the container's first child is checked; if it is absent or is not an
                // FTDSToast, nothing happens.
                val toastView = containerView.children.firstOrNull() as? FTDSToast
                if (toastView != null) {
                    // Handler callbacks and messages that use this toast view as their token are
                    // removed before dismissing, so none of them runs against the dismissed toast.
                    ToastHelper.handler.removeCallbacksAndMessages(toastView)
                    toastView.dismiss()
                }
            }
        }
    }
}
