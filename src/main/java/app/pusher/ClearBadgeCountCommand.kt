/*
 * Sends a PUT to the pusher service's clear-badge-count endpoint for one brand, with the consumer
 * id as the JSON body and the brand's token as a bearer header. A single companion-level
 * inProgress flag suppresses repeated execute calls. It is set when a request starts, and it is
 * cleared by reset(), by a missing token, by a body-building failure, by an unparsable response or
 * by an HTTP error. A successful response leaves the flag set.
 */
package app.pusher

import android.text.TextUtils
import app.body.JsonObjectBody
import logging.Logger
import android.os.Looper
import com.evdedex.infra.HttpCallback
import network.HttpDispatcher
import com.evdedex.infra.Command
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.network.http.request.PutRequest
import com.evdedex.infra.otel.LPTraceType
import messaging.response.MessagingComponents
import org.json.JSONArray
import org.json.JSONObject

class ClearBadgeCountCommand(private val messagingController: MessagingComponents,
                             private val brandId: String) : Command {
    companion object {
        private const val TAG = "ClearUnreadMessagesCountCommand"

        /**
         * The flag is not keyed by brand, so a clear in flight or done for one brand also
         * suppresses clears for every other brand until reset() runs.
         */
        private var inProgress: Boolean = false

        /** New messages arrived: the next clear is sent again. */
        @JvmStatic
        fun reset() {
            inProgress = false
        }
    }

    override fun execute() {
        // Also skipped when the brand has no account (it never signed in).
        if (inProgress || messagingController.accountsController.getAccount(brandId) == null) {
            Logger.info(TAG, "Unread count is already cleared. Ignore request.")
            return
        }

        // The flag is set before the URL is built or the request is sent, so later calls are
        // skipped from this point on.
        inProgress = true

        val pusherDomain: String = messagingController.accountsController.getServiceUrl(brandId, "pusher")
        // The pusher domain and the brandId fill the two %s slots in that order.
        val url = String.format("https://%s/api/account/%s/device/clear-badge-count", pusherDomain, brandId)

        // Off the main thread the request is sent from the calling thread; otherwise it runs on
        // a thread of its own.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sendClearBadgeRequest(url)
        } else {
            Thread({ sendClearBadgeRequest(url) }, TAG).start()
        }
    }

    fun sendClearBadgeRequest(url: String) {
        val accountsController = messagingController.accountsController
        val token = accountsController.getToken(brandId)
        // With no token nothing is sent and inProgress is cleared.
        if (token.isNullOrEmpty()) {
            inProgress = false
            Logger.error(TAG, ErrorCode.ERR_00000169, "Authorization failed. Token is missing")
        } else {
            val postBody = JSONObject()
            try {
                postBody.put("consumerId", messagingController.consumerIdProvider.getConsumerId(brandId))
            } catch (ex: Exception) {
                // Clearing the flag here lets a later execute try again.
                inProgress = false
                Logger.error(TAG, ErrorCode.ERR_0000016A, "getBody: ", ex)
            }

            val httpRequest: HttpRequest = PutRequest(url, LPTraceType.PUSHER_CLEAR_BADGE_COUNT_REQ)
            httpRequest.result = JsonObjectBody(postBody)
            httpRequest.addHeader("authorization", "bearer $token")

            // onSuccess never clears inProgress on a usable response, so further clears stay
            // suppressed until reset() runs.
            httpRequest.callback = object : HttpCallback<String?, Exception?> {
                override fun onSuccess(response: String?) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            Logger.debug(TAG, "onSuccess: $response")
                            // The array is parsed only to check the body. Text that is not a JSON
                            // array throws, clears the flag and is logged as a failure.
                            JSONArray(response)
                        } else {
                            Logger.info(TAG, "Received empty response from pusher for clear-badge-count request")
                        }
                    } catch (ex: Exception) {
                        inProgress = false
                        Logger.error(TAG, ErrorCode.ERR_00000167, "Failed to parse clear-badge-count response: ", ex)
                    }
                }

                override fun onError(error: Exception?) {
                    // The flag is cleared even for a null error; only a non-null error is logged.
                    inProgress = false
                    if (error != null) {
                        Logger.error(TAG, ErrorCode.ERR_00000168, "Failed to clear badge count for the consumer")
                    }
                }
            }

            Logger.info(TAG, "Sending clear-badge-count to pusher")

            HttpDispatcher.send(httpRequest)
        }
    }
}
