/*
 * Shows a global error dialog, over the most recently resumed activity, for HTTP error responses
 * passing through OkHttp. Construction registers the instance for activity lifecycle callbacks,
 * which set currentActivity on resume and clear it on destroy. intercept forwards the request
 * first. For codes 400–599 outside the ignored set, it shows a plain dialog when the call's
 * ErrorHandlingConfig names no feature flag. Otherwise it shows an enhanced dialog and holds the
 * calling thread until that dialog's callback resumes it.
 */
package com.brarario.core.network.interceptors

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.requests.ErrorHandlingConfig
import com.brarario.core.network.models.error.GlobalErrorDialogProvider
import com.brarario.feature.featureflags.FFLDManager
import java.net.HttpURLConnection
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class GlobalErrorHandlingInterceptor(
    context: Application,
    errorDialogProvider: GlobalErrorDialogProvider
) : Interceptor, Application.ActivityLifecycleCallbacks {

    private val errorDialogProvider: GlobalErrorDialogProvider = errorDialogProvider

    private val ignoredStatusCodes = setOf(
        401,
        403,
        428,
        467
    )

    private val errorStatusRange = HttpURLConnection.HTTP_BAD_REQUEST..599

    var currentActivity: Activity? = null

    init {
        // Only resumes after construction are seen, so currentActivity stays null until the next
        // activity resumes.
        context.registerActivityLifecycleCallbacks(this)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Each call brings its own error settings (its tag): this one instance serves calls running at once.
        val errorConfig = request.tag(ErrorHandlingConfig::class.java)
        val response = chain.proceed(request)
        // Example: 404 is handled, 401 is skipped as ignored, and 302 falls outside the range.
        val shouldHandleError = response.code !in ignoredStatusCodes && response.code in errorStatusRange
        // True when the call has no config at all or its config names no flag.
        val faiLFFL: Boolean = errorConfig?.featureFlagName == null

        if (shouldHandleError && faiLFFL) {
            currentActivity?.let { errorDialogProvider.showDialog(it) }
        } else if (shouldHandleError && !faiLFFL && currentActivity != null){
            // Blocks the network call until the error callback resumes the continuation
            try {
            runBlocking {
                suspendCoroutine<Unit> { continuation ->
                    launch {
                        // Custom only when both the call's own flag and the enhanced-handling flag
                        // are enabled; each defaults to false.
                        val isCustomError = errorConfig?.featureFlagName?.let {
                            FFLDManager.enabledFor(it, false) && FFLDManager.enabledFor(
                                "digital-client-enhanced-global-error-handling-enabled",
                                false
                            )
                        } ?: false

                        errorDialogProvider.showEnhancedGlobalErrorDialog(
                            currentActivity!!,
                            errorConfig?.errorActions.orEmpty(),
                            response,
                            isCustomError,
                            GlobalErrorCallback(this@GlobalErrorHandlingInterceptor, continuation)
                        )
                    }
                }
            }
            } catch (e: Throwable) {
                // The caller never receives this response, so it is closed here before rethrowing.
                response.close()
                throw e
            }
        }

        return response
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer resumed activity from being cleared when an older one
        // is destroyed later.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }
}
