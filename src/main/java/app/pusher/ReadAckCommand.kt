package app.pusher

import app.body.JsonObjectBody
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.Command
import com.evdedex.infra.network.http.request.PutRequest
import com.evdedex.infra.otel.LPTraceType
import logging.Logger
import messaging.response.MessagingComponents
import network.HttpDispatcher
import org.json.JSONArray
import org.json.JSONObject

/**
 * Tells the pusher that the consumer has read the messages of the given conversations (as after
 * opening a push notification): PUT https://{pusher}/api/account/{brand}/device/read-ack. The
 * callback gets each acknowledged conversation id (ReadAcknowledgementHandler reads the reply).
 */
class ReadAckCommand(
    private val messagingController: MessagingComponents,
    private val brandId: String,
    private val conversationIds: List<String>,
    @JvmField val callback: HttpCallback<String, Exception>
) : Command {
    override fun execute() {
        val info = ConsumerInfoResolver(messagingController, brandId)
        val pusherDomain = info.getPusherDomain()
        val token = info.getStoredToken()
        if (pusherDomain.isNullOrEmpty() || token.isNullOrEmpty()) {
            Logger.warn(TAG, "No pusher domain or token: read acknowledgement not sent")
            callback.onError(Exception("Unable to make request. Error: Missing domain or token"))
            return
        }
        val request = PutRequest("https://$pusherDomain/api/account/$brandId/device/read-ack", LPTraceType.PUSHER_CLEAR_BADGE_COUNT_REQ)
        request.result = JsonObjectBody(
            JSONObject().put("consumerId", info.getConsumerId()).put("conversationIds", JSONArray(conversationIds))
        )
        request.addHeader("authorization", "bearer $token")
        request.setParameters(info.getCertificatePinningKeys())
        request.callback = ReadAcknowledgementHandler(this)
        HttpDispatcher.send(request)
    }

    companion object {
        private const val TAG = "SendReadAcknowledgementCommand"
    }
}
