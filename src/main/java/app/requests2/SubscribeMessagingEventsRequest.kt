/*
 * Builds the ms.SubscribeMessagingEvents request for one conversation and dialog, serializing the
 * conversation id, dialog id and optional starting sequence. Replies go to a
 * GenericSubscribeResponse keyed by the same dialog id, so failures are broadcast under that
 * dialog.
 */
package app.requests2

import evdedex.request.SubscribeMessagingEvents
import evdedex.request.TypedRequest
import app.socket.ResponseHandler

class SubscribeMessagingEventsRequest(
    requestId: String,
    val conversationId: String,
    val fromSeq: Int?,
    val dialogId: String
) : TypedRequest<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest>(requestId) {

    override fun getRequestName(): String = "ms.SubscribeMessagingEvents"

    override fun getMessage(): String {
        val data = SubscribeMessagingEvents(
            conversationId = conversationId,
            dialogId = dialogId,
            fromSeq = fromSeq
        ).toJson(id)

        return data
    }

    override fun getResponseHandler(): ResponseHandler<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest> {
        return GenericSubscribeResponse(
            dialogId
        )
    }

}
