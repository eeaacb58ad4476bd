package evdedex.request

import response.JsonResponse
import org.json.JSONObject

/**
 * ms.SubscribeMessagingEvents request.
 * @param dialogId the dialog id that needs to be subscribed to.
 * @param fromSeq  the sequence index to resume the subscription from.
 */
class SubscribeMessagingEvents(
    private val conversationId: String,
    private val dialogId : String,
    private val fromSeq  : Int?
) : AbstractRequest() {

    private val eventName = "ms.SubscribeMessagingEvents"
    
    override fun getType() = eventName

    override fun writeBody(json: JSONObject) {
        payload?.put("dialogId", dialogId)
        payload?.put("conversationId", conversationId)
        
        // fromSeq is only sent when known; a null leaves the key out of the body entirely instead
        // of writing a null value.
        if (fromSeq != null)
            payload?.put("fromSeq", fromSeq)

        json.put("body", payload)
    }

    class Response(json: JSONObject) : JsonResponse<Unit>(json) {
        @JvmField
        var body: JSONObject? = null
    }
}
