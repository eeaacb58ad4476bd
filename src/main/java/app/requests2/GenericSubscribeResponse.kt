/*
 * Handles the reply to a messaging-event subscription. It wraps the raw JSON, and when the status
 * is above 201 it broadcasts a failure tagged with the dialog id. Otherwise it only logs whether
 * the body carries a subscriptionId.
 */
package app.requests2

import android.os.Bundle
import logging.Logger
import org.json.JSONObject
import evdedex.request.SubscribeMessagingEvents
import app.socket.ResponseHandler
import utils.AppUtils

class GenericSubscribeResponse(val dialogId: String) : ResponseHandler<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest>() {

    override fun parseResponse(json: JSONObject?): SubscribeMessagingEvents.Response {
        // A null payload is swapped for an empty object for construction, but response.json keeps
        // the original null, which isComplete handles with a safe call.
        val response = SubscribeMessagingEvents.Response(json ?: JSONObject())
        response.json = json
        return response
    }

    override fun isComplete(response: SubscribeMessagingEvents.Response): Boolean {
        // Status 201 still counts as success; 202 or higher takes the failure broadcast.
        if (response.statusCode > 201) {
            AppUtils.sendBroadcast(
                Bundle().apply {
                    putBoolean("TASK_SUCCESS", false)
                }, "MESSAGE_EVENT_COMPLETED$dialogId"
            )
        } else {
            val json = response.json
            val body = json?.optJSONObject("body")
            if (body != null) {
                if (body.has("subscriptionId")) {
                    Logger.debug(
                        "SubMsgingEventsResponse",
                        "'subscriptionId' == " + body.getString("subscriptionId") + ". Please review task LE-87598 !"
                    )
                } else {
                    Logger.info(
                        "SubMsgingEventsResponse",
                        "'subscriptionId' doesn't exist! please review task LE-87598 !"
                    )
                }
            }
        }
        // Both branches report the handler as complete.
        return true
    }

    override fun getMessageType(): String {
        return "GenericSubscribeResponse"
    }
}
