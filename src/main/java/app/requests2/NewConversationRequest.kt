/*
 * Requests a new conversation for a brand over the account's connection URL and tracks the
 * outcome. getMessage builds the ConversationRequest payload, records the transaction id it
 * produces and logs the request to the analytics bridge. The response handler parses the new
 * conversation id and reports success or failure through logConversationEvent to the event manager
 * and to analytics. If onSent finds the stored conversation still belongs to this dialog,
 * markMessagesAsError puts the conversation, its dialog and the pending message into an error
 * state.
 */
package app.requests2

import app.analytics.AnalyticsBridges.UserBridge
import android.text.TextUtils
import com.evdedex.api.response.types.TTRType
import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.eventmanager.Event
import com.evdedex.infra.utils.LocaleManager
import com.evdedex.messaging.model.MessagingChatMessage
import app.messaging.db.Conversation
import app.messaging.db.DialogInfo
import logging.Logger
import messaging.response.MessagingComponents
import org.json.JSONException
import org.json.JSONObject
import evdedex.request.ConversationRequest
import evdedex.request.ConversationResponseBase.ConversationResponse
import evdedex.request.TypedRequest
import app.socket.ResponseHandler
import threading.DatabaseExecutor

class NewConversationRequest(
    val components: MessagingComponents,
    val conversationId: String,
    val brandId: String,
    val dialogId: String,
    val messageId: String
) : TypedRequest<ConversationResponse, NewConversationRequest>(components.accountsController.getConnectionUrl(brandId)) {

    /**
     * Null until getMessage runs; both log calls in logConversationEvent pass whatever value this
     * holds at that moment.
     */
    var transactionId: String? = null
    val sessionToken = ""
    val ttrType: TTRType = TTRType.NORMAL
    override fun getRequestName(): String = "NewConversationRequest"

    override fun getMessage(): String {
        // Campaign info is read on every call rather than cached on the request.
        val campaignInfo = components.campaignInfoProvider.getCampaignInfo()
        Logger.debug(TAG, "getData: campaignInfo = $campaignInfo")
        val request = ConversationRequest()
        // Rich content and outbound flags are fixed to false, so both the payload and the
        // analytics log report them as false.
        val richContent = false
        val isOutBound = false
        request.outboundCampaign = isOutBound
        request.hasMessageEvent = richContent
        request.ttrType = ttrType
        request.sessionToken = sessionToken
        request.brandId = brandId
        request.le = ""
        request.campaignInfo = campaignInfo
        val data: String = request.toJson(id)
        // transactionId is read only after toJson has run, so it stays null until getMessage
        // is called. logConversationEvent reads it later.
        transactionId = request.transactionId
        // Without authentication params for the brand, the analytics call is skipped and only the
        // brand id is logged; the payload is returned either way.
        val lpAuthenticationParams = components.accountsController.getLPAuthenticationParams(brandId)
        if (lpAuthenticationParams != null) UserBridge.instance
            .logRequestConversation(
                lpAuthenticationParams.authType,
                LocaleManager.getInstance().language,
                request.outboundCampaign,
                request.hasMessageEvent,
                transactionId
            ) else DebugLog.logValue(
            "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: ",
            brandId,
            Companion.TAG
        )
        return data
    }

    override fun getResponseHandler(): ResponseHandler<ConversationResponse, NewConversationRequest> {
        return object : ResponseHandler<ConversationResponse, NewConversationRequest>() {
            @Throws(JSONException::class)
            override fun parseResponse(json: JSONObject): ConversationResponse? {
                val response: ConversationResponse = ConversationResponse(json)
                response.body = ConversationResponse.ConversationBody()
                val conversationBody: JSONObject = json.getJSONObject("body")
                response.body.conversationId = conversationBody.getString("conversationId")
                return response
            }

            override fun onSent() {
                // Messages are failed only when a conversation with this id exists and its
                // dialogId equals this request's dialog; otherwise nothing changes.
                if (components.conversationRepository.getConversationById(conversationId) != null && components.conversationRepository.getConversationById(conversationId)
                        ?.dialogId == dialogId
                ) {
                    Logger.error(
                        TAG, ErrorCode.ERR_000000AC,
                        NumberTextAppender.append(
                            StringBuilder(), id,
                            ": Request lost (socket closed) for newConversationRequest, Changing all messages of this conversation to error state"
                        )
                    )
                    markMessagesAsError(this@NewConversationRequest)
                }
            }

            override fun isComplete(response: ConversationResponse): Boolean {
                // The new conversation id is handed to logConversationEvent as the session token,
                // which becomes the event manager's connection id.
                val sessionToken = response.body.conversationId
                val statusCode = response.statusCode

                // Any 2xx status counts as success, e.g. 201; 300 or 404 takes the error branch,
                // which passes the status code along.
                if (statusCode in 200..299) {
                    Logger.debug(TAG, "Succeeded, create conversation response code: $statusCode")

                    logConversationEvent(
                        this@NewConversationRequest,
                        sessionToken,
                        true,
                        null,
                        null
                    )
                } else {
                    Logger.error(
                        TAG,
                        ErrorCode.ERR_000000AB,
                        "Error, create conversation response code: $statusCode"
                    )
                    logConversationEvent(
                        this@NewConversationRequest,
                        sessionToken,
                        false,
                        statusCode,
                        response.body.conversationId
                    )
                }
                // The handler is complete after either branch.
                return true
            }

            override fun getMessageType(): String {
                return "cm.RequestConversationResponse"
            }

            override fun adaptToType(type: String?): ResponseHandler<*, *>? {
                // TextUtils.equals is null-safe, so a null type falls through and this handler is
                // returned unchanged.
                if (TextUtils.equals(type, "StringResponse")) {
                    return StringResponseHandler(this)
                }
                return this
            }
        }
    }

    companion object {
        private const val TAG = "NewConversationRequest"

        fun logConversationEvent(
            request: NewConversationRequest,
            newSessionToken: String,
            success: Boolean,
            errorCode: Int?,
            errorMessage: String?
        ) {
            try {
                // A null code stays null; 404 becomes "404".
                val errorCodeString = if (errorCode == null) null else errorCode.toString()

                val socketIdService = Infra.instance.eventManagerService
                // This assigns a field on the shared event manager service, so the value stays set
                // after this call returns.
                socketIdService.connectionId = newSessionToken
                socketIdService.logEvent(
                    request.brandId,
                    request.transactionId,
                    success,
                    Event.CONVERSATION,
                    errorCodeString,
                    errorMessage,
                    Infra.instance.applicationContext
                )

                val lpAuthenticationParams =
                    request.components.accountsController.getLPAuthenticationParams(request.brandId)

                lpAuthenticationParams?.let {
                    val currentLanguage = LocaleManager.getInstance().language
                    UserBridge.instance.logStartNewConversation(
                        lpAuthenticationParams.authType,
                        currentLanguage,
                        success,
                        newSessionToken,
                        request.transactionId,
                        errorMessage
                    )
                } ?: run {
                    Logger.warn(
                        TAG,
                        "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: ${request.brandId}"
                    )
                }
            } catch (e: Exception) {
                // Any exception thrown by either log call is caught and only warned, so logging
                // never breaks the response handling.
                Logger.warn(TAG, "Failed to log new conversation event: $e")
            }
        }

        fun markMessagesAsError(request: NewConversationRequest) {
            // A bare Conversation holding only identifiers, with the request id as its session
            // token, drives the updates to the stored conversation and its dialog.
            val conversation = Conversation()
            conversation.sessionToken = request.id
            conversation.dialogId = request.dialogId
            conversation.brandId = request.brandId
            conversation.conversationId = request.conversationId
            request.components.conversationRepository.updateConversation(conversation, false)
                .markAllMessagesAsError()
            // The dialog update uses the first dialog derived from the conversation, and all of
            // that dialog's messages are marked as errors too.
            request.components.dialogs.updateDialog(conversation,
                DialogInfo.getDialogs(conversation).get(0), false)
                .markAllMessagesAsError()
            val amsMessages = request.components.amsMessages
            // Message state update runs on the database thread
            DatabaseExecutor.execute {
                // Only the message identified by messageId is set to ERROR, and it happens
                // asynchronously, so it may finish after markMessagesAsError returns.
                amsMessages.updateState(request.messageId, MessagingChatMessage.MessageState.ERROR)
            }
        }
    }
}
