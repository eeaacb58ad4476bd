package app.requests2

import app.socket.BaseSocketRequest
import app.socket.ResponseHandler
import evdedex.request.StringResponse
import logging.Logger
import org.json.JSONObject

/**
 * Takes a StringResponse (an error text) that answers the request of handler in place of the reply
 * that handler waits for: the request's listeners hear of the failure, and the request ends.
 */
class StringResponseHandler(private val handler: ResponseHandler<*, *>) : ResponseHandler<StringResponse, BaseSocketRequest<*, *>>() {

    override fun parseResponse(json: JSONObject): StringResponse = StringResponse(json)

    override fun isComplete(response: StringResponse): Boolean {
        Logger.warn("StringResponseHandler", "${handler.request?.requestName}: ${response.statusCode} ${response.body}")
        handler.request?.listeners?.forEach { it.onFailure() }
        return true
    }

    override fun getMessageType(): String = "StringResponse"
}
