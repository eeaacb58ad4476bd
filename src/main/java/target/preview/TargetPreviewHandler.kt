/*
 * Keeps one untyped store and casts it differently in each member, so an instance works only with
 * the member that matches the store it was built with. handlePreviewUrl reads the store as a
 * TargetPreviewState and handles an adbinapp deep link: cancel clears the preview fields, and
 * confirm saves decoded preview parameters and then tries the restart url. putElement adds to a
 * map of JSON elements, and resultTask turns an AtomicReference into a task.
 */
package target.preview

import app.AppContextHolder
import app.render.DateFormatUtils
import com.adobe.marketing.mobile.services.ui.a_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.json.JsonElement
import B4.ModuleInstallClientApi
import navigation.PreviewRestarter
import services.AdobeLogger
import tasks3.Task
import tasks3.TaskHelper
import tasks3.TaskResultConverter
import util.URIUtils

/**
 * Holds one value whose kind depends on the member in use: a reference to a module install
 * response, the [TargetPreviewState] of the preview flow, or a map of JSON elements.
 */
class TargetPreviewHandler(@JvmField val store: Any) : TaskResultConverter<Void?, ModuleInstallResponse?> {

    /**
     * Starts with an empty insertion-ordered map, so an instance made this way serves only
     * putElement.
     */
    constructor() : this(LinkedHashMap<String, JsonElement>())

    /**
     * Handle the message sent back by preview service
     */
    fun handlePreviewUrl(uiHandle: a_2, url: String) {
        AdobeLogger.info("Target", "TargetPreviewFullscreenDelegate",
            "Target preview override url received: $url")

        val targetPreviewState = this.store as TargetPreviewState
        // Runs before the URL is checked, so it happens even for malformed or rejected links.
        uiHandle.b(false)
        val previewUxReturn: URI
        try {
            // URI.create throws on a malformed string; the catch logs it and stops with the state
            // unchanged.
            previewUxReturn = URI.create(url)
        } catch (exception: Exception) {
            AdobeLogger.info(
                "Target", "TargetPreviewManager",
                "previewConfirmedWithUrl - Invalid URL obtained from Target Preview Message %s",
                url
            )
            return
        }

        // The scheme match is exact and case sensitive; a URI without a scheme gives null and is
        // rejected too.
        if ("adbinapp" != previewUxReturn.scheme) {
            AdobeLogger.info(
                "Target",
                "TargetPreviewManager",
                "previewConfirmedWithUrl - Provided deeplink scheme is not equal to the target scheme"
            )
            return
        }

        val urlHost: String? = previewUxReturn.host
        if ("cancel" == urlHost) {
            targetPreviewState.previewToken = null
            targetPreviewState.previewHtml = null
            targetPreviewState.previewEndpoint = null
            targetPreviewState.restartUrl = null
            targetPreviewState.previewParams = null
            val previewMessage = targetPreviewState.previewMessage
            if (previewMessage != null) {
                previewMessage.c(AppContextHolder.instance.currentActivity())
                previewMessage.f = false
                targetPreviewState.previewMessage = null
            }
        } else if ("confirm" == urlHost) {
            // The raw query keeps percent-escapes, so the value is decoded below; for example
            // at_preview_params=a%3Db becomes a=b.
            val uri: String? = previewUxReturn.rawQuery
            val params : MutableMap<String?, Any?>? = URIUtils.parseQuery(uri)
            if (URIUtils.missingPreviewParam(params)) {
                AdobeLogger.warning(
                    "Target",
                    "TargetPreviewManager",
                    "previewConfirmedWithUrl - Target Preview URL does not have preview query parameter : URL : $uri"
                )
                return
            }
            // Update Preview parameters
            val previewParams: String? = params?.get("at_preview_params") as String?

            try {
                // An absent or empty value leaves the earlier previewParams in place; decoding
                // also turns plus signs into spaces.
                if (!DateFormatUtils.isEmpty(previewParams)) {
                    targetPreviewState.previewParams =
                        URLDecoder.decode(previewParams, "UTF-8")
                }
            } catch (e: UnsupportedEncodingException) {
                AdobeLogger.error(
                    "Target",
                    "TargetPreviewManager",
                    "Unable to URL decode the preview parameters, Error %s",
                    e
                )
            }

            //Restart Preview
            if (DateFormatUtils.isEmpty(targetPreviewState.restartUrl)) {
                // Parameters are stored before the restart is tried; with no restart url, only a
                // log line is written.
                AdobeLogger.info(
                    "Target",
                    "TargetPreviewManager",
                    "previewConfirmedWithUrl - Empty Preview restart url"
                )
            } else if (!(targetPreviewState.previewRestarter as PreviewRestarter).restart(targetPreviewState.restartUrl)) {
                AdobeLogger.info(
                    "Target",
                    "TargetPreviewManager",
                    "previewConfirmedWithUrl - Failed to load given preview restart url %s",
                    targetPreviewState.restartUrl
                )
            }
        }
    }

    /**
     * The unchecked cast requires the store to be a string-keyed map; put replaces any entry under
     * the same key and returns the replaced element, or null when the key was new.
     */
    @Suppress("UNCHECKED_CAST")
    fun putElement(
        key: String,
        element: JsonElement
    ): JsonElement? {
       return (this.store as MutableMap<String, JsonElement>).put(key, element)
    }

    /**
     * Reads the store as an AtomicReference: a held value gives a succeeded task with that
     * response, and an empty reference gives a failed task carrying an ApiException with internal
     * error status; the input is ignored.
     */
    override fun resultTask(input: Void?): Task<ModuleInstallResponse?> {
        // The API value is read but not used.
        ModuleInstallClientApi.API
        val responseReference = this.store as AtomicReference<*>
        return if (responseReference.get() != null) {
            TaskHelper.success(responseReference.get() as ModuleInstallResponse)
        } else {
            TaskHelper.failure(
                ApiException(Status.RESULT_INTERNAL_ERROR)
            )
        }
    }

    companion object {
        /**
         * Logs that the Target preview selection screen could not be shown.
         */
        @JvmStatic
        fun onShowFailure() {
            AdobeLogger.info(
                "Target", "TargetPreviewFullscreenDelegate",
                "onShowFailure - Failed to display Target preview selection screen."
            )
        }
    }
}
