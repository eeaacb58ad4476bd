package com.brarario.feature.security.akamai

import logging.externalLogger
import util.DateComparisons
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE

const val ANDROID = "Android "
const val BASE_STRING_FORMAT = "%s/%s (%s; %s)"
private const val USER_AGENT_HEADER = "User-Agent"
private const val SERVER_HEADER_NAME = "Server"
private const val SERVER_HEADER_VALUE = "AkamaiGHost"
private const val SERVER_NET_HEADER_VALUE = "AkamaiNetStorage"
private const val AKAMAI_SENSOR_DATA_HEADER = "X-acf-sensor-data"
private const val INVALID_LOGIN = "INVALID_LOGIN"
private const val AKAMAI_NETWORK_BLOCK = "AKAMAI_NETWORK_BLOCK"


/**
 * The Application-layer interceptor for all operations pertaining to Akamai. This class attaches
 * to the OkHttp client the information needed for the downstream server to recognize
 * incoming requests as coming from an Akamai aware device. In the event of the Akamai client being
 * blocked, the [traffic response][AkamaiResponse] is used to show an alert dialog warning the user
 * they are blocked.
 *
 * @param appVersion the application version name used within user-agent Header.
 * @param isDebug whether this module is running a debug build. When true, a debug header is added to the OkHttp's
 * interceptor chain.
 */
class AkamaiInterceptor(
    private val appVersion: String,
    private val isDebug: Boolean = false,
    application: Application,
) :
    Interceptor, Application.ActivityLifecycleCallbacks {
    /**
     * Only onActivityResumed sets this, so it holds the last resumed activity until that activity
     * is destroyed.
     */
    private var currentActivity: Activity? = null
    private val logging = externalLogger()
    private val akamaiProvider: AkamaiProvider

    init {
        application.registerActivityLifecycleCallbacks(this)
        // The cast throws ClassCastException unless the Application implements AkamaiHandling.
        akamaiProvider = (application as AkamaiHandling).akamaiProvider
    }

    /**
     * With appVersion "1.2" on Android 14 this gives "digital/1.2 (Android 14; model)", where
     * model is Build.MODEL.
     */
    private fun createAkamaiUserAgent(): String = String.format(
        BASE_STRING_FORMAT,
        "digital",
        appVersion,
        ANDROID + Build.VERSION.RELEASE,
        Build.MODEL
    )

    /**
     * Both fields must match exactly; other Akamai bodies are still rewritten below but show no
     * dialog.
     */
    private fun shouldAkamaiHandleError(status: String?, statusCode: String?): Boolean =
        status == INVALID_LOGIN && statusCode == AKAMAI_NETWORK_BLOCK

    private fun showAkamaiErrorDialog(akamaiResponse: AkamaiResponse?) {
        logging?.logError(1, "SECURITY", "Akamai Block", emptyMap())
        // With no resumed activity yet, currentActivity is null and no dialog appears.
        akamaiProvider.showDialog(currentActivity, akamaiResponse)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // retrieve current sensor data from Akamai
        val akamaiSensorData = akamaiProvider.provideSensorData()
        val requestBuilder =
            // add a client-string in the user-agent header
            if (akamaiSensorData.isNotBlank())
                request.newBuilder()
                    .header(USER_AGENT_HEADER, createAkamaiUserAgent())
                    // along with the current sensor data
                    .addHeader(AKAMAI_SENSOR_DATA_HEADER, akamaiSensorData)
            else
                request.newBuilder()

        if (isDebug) {
            // This header is added only in debug builds.
            requestBuilder.addHeader("X-LT", "X_LT_TOKEN_PLACEHOLDER")
        }

        return chain.proceed(requestBuilder.build())
            .let { response ->
                // Akamai responses are recognized by one of these 2 server header values
                val serverHeaderValue = response.headers[SERVER_HEADER_NAME]
                // Only 403 or 200 responses count, and the Server value must match exactly in
                // case; a missing header never matches.
                val isAkamai = (response.code == 403 || response.code == 200) &&
                        (serverHeaderValue.equals(SERVER_HEADER_VALUE, ignoreCase = false) ||
                                serverHeaderValue.equals(SERVER_NET_HEADER_VALUE, ignoreCase = false))
                if (isAkamai) {
                    // peekBody reads a copy of the whole body without consuming the original
                    // response.
                    val body = response.peekBody(Long.MAX_VALUE).string()
                    val akamaiResponse =
                        DateComparisons.createJson(false).decodeFromString(AkamaiResponse.serializer(), body)

                    // During an akamai block
                    // 1. Show an error showcasing the status of the block and log it
                    // 2. Convert the response to the proper akamai response
                    if (shouldAkamaiHandleError(akamaiResponse.status, akamaiResponse.statusCode)) {
                        Handler(Looper.getMainLooper()).post { showAkamaiErrorDialog(akamaiResponse) }
                    }

                    // Every Akamai-marked response, blocked or not, reaches callers as code 267
                    // with an empty body.
                    response.newBuilder()
                        // replace the Akamai body with an empty one
                        .body(EMPTY_RESPONSE)
                        // and mark the response with a dedicated code
                        .code(267)
                        .build()
                } else {
                    response
                }
            }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // ignore
    }

    override fun onActivityStarted(activity: Activity) {
        // ignore
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // ignore
    }

    override fun onActivityStopped(activity: Activity) {
        // ignore
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // ignore
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

}
