/*
 * Sends a ParticipantsChange update with a participant list for one conversation and reports the
 * result through an optional callback. getData serializes the field request under the request id.
 * The response handler wraps the reply as a StringResponse and calls onError or onSuccess
 * depending on the status code. The callback must be assigned before the response arrives for it
 * to be notified.
 */
package app.requests2

import com.evdedex.infra.HttpCallback
import db.Participant
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import evdedex.request.StringResponse
import evdedex.request.TypedRequest
import protocol.UpdateConversationFieldRequest as FieldRequest
import app.socket.ResponseHandler

class UpdateConversationFieldRequest(
    requestId: String,
    val conversationId: String,
    val fields: ArrayList<Participant>
) : TypedRequest<StringResponse, UpdateConversationFieldRequest>(requestId) {

    val requestName = "UpdateConversationFieldRequest"
    /**
     * When this is null, the outcome is only logged.
     */
    var callback: HttpCallback<String, Throwable>? = null

    override fun getRequestName(): String = requestName

    override fun getData(): String {
        val updateConversationFieldRequest =
            FieldRequest()
        updateConversationFieldRequest.conversationId = conversationId
        updateConversationFieldRequest.type = "ParticipantsChange"
        updateConversationFieldRequest.participants = fields
        return updateConversationFieldRequest.toJsonString(requestId)
    }

    override fun getResponseHandler(): ResponseHandler<StringResponse, UpdateConversationFieldRequest> {
        return object :
            ResponseHandler<StringResponse, UpdateConversationFieldRequest>() {

            @Throws(JSONException::class)
            override fun parseResponse(json: JSONObject?): StringResponse {
                return StringResponse(json)
            }

            override fun isComplete(response: StringResponse): Boolean {
                // Statuses up to 201 count as success. For example, 200 passes response.body to
                // onSuccess, while 400 builds an exception that holds the response text.
                if (response.statusCode > 201) {
                    Logger.info(
                        requestName,
                        "Received bad response ( " + response.statusCode + " )."
                    )
                    callback?.onError(Exception("Failed to update conversation field, response: $response"))
                } else {
                    Logger.debug(
                        requestName,
                        "Successfully updated conversation fields: $response"
                    )
                    callback?.onSuccess(response.body)
                }
                // The handler reports completion whether the update succeeded or not.
                return true
            }

            /**
             * No message type is declared for this handler.
             */
            override fun getMessageType(): String? {
                return null
            }

        }
    }
}
