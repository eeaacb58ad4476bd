package messaging.response

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.conversation.MessagingEventNotificationHandler
import app.dialog.AuthData
import app.messaging.db.MessagingAccount
import app.messaging.db.ConsumerIdProvider
import app.messaging.db.Conversation
import app.messaging.db.ConversationRepository
import app.messaging.db.DialogInfo
import app.messaging.db.UpdateMessageStateTask
import app.messaging.db.UpdateServerSequenceTask
import app.messaging.db.UpdateTempDialogIdTask
import app.messaging.db.FileSharingResult
import app.push.unregister.CsdsRequest
import app.requests2.ChatStateChangeRequest
import app.requests2.CsatRateRequest
import app.requests2.DeliveryStatusUpdateRequest
import app.requests2.GetUrlForDownloadRequest
import app.requests2.GetUrlForUploadRequest
import app.requests2.NewConversationRequest
import app.requests2.GetUserProfileRequest
import app.requests2.SubscribeMessagingEventsRequest
import fileurl.UrlListener
import response.UrlResult
import app.socket.BaseSocketRequest
import app.socket.RequestListener
import app.socket.ResponseHandler
import app.socket.SocketManager
import app.socket2.SocketListener
import com.evdedex.api.request.PublishEvent
import com.evdedex.api.response.model.Event
import com.evdedex.api.response.model.UserProfile
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.CsatStatus
import com.evdedex.api.response.types.DeliveryStatus
import com.evdedex.api.response.types.DialogState
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.database.tables.FilesTable
import com.evdedex.infra.model.types.ChatState
import com.evdedex.infra.network.http.request.PutRequest
import com.evdedex.infra.network.socket.SocketState
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.infra.utils.MessageIdGenerator
import com.evdedex.infra.utils.DispatchQueue
import com.evdedex.messaging.controller.AccountsController
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage
import evdedex.request.AbstractRequest
import evdedex.request.ConversationResponseBase.ConversationResponse
import evdedex.request.SubscribeExConversationsRequest
import evdedex.request.UpdateConversationFieldRequest
import evdedex.request.TypedRequest
import evdedex.request.StringResponse
import app.body.HttpRequestBody
import logging.Logger
import messaging.GeneralResponseProvider
import messaging.events.EventBatch
import network.HttpDispatcher
import org.json.JSONArray
import org.json.JSONObject
import storage.AsyncTask
import storage.MessagingDatabase
import storage.ProfileDao
import utils.AppUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The messaging controller: one per process (AppComponent.messagingComponents). For a brand it
 * finds the service domains (CSDS), signs the consumer in (ConsumerManager), opens the messaging
 * WebSocket (SocketManager), follows the consumer's conversations (cqm.SubscribeExConversations)
 * and the events of the open dialog (ms.SubscribeMessagingEvents), keeps everything in the
 * messaging database, and sends what the consumer does: messages, files, typing, read receipts,
 * closing the conversation and the satisfaction survey.
 *
 * All work runs on one background thread; listeners are told on the main thread.
 */
class MessagingComponents {

    /** What the conversation screen hears besides message changes (AmsMessages.Listener). */
    interface EngineListener {
        fun onConnectionChanged(brandId: String, connected: Boolean) {}
        fun onConversationChanged(brandId: String, conversation: Conversation?) {}
        fun onAgentTyping(brandId: String, typing: Boolean) {}
        fun onError(brandId: String, message: String) {}
    }

    /** The typing callback MessageEventListener reports to. */
    fun interface MessagingCallback {
        fun onAgentTyping(isTyping: Boolean)
    }

    /** Which dialogs were just subscribed, and which already got their history. */
    class TaskStatusHolder {
        val subscribeCalls = ConcurrentHashMap<String, Boolean>()
        val historyLoaded = ConcurrentHashMap<String, Boolean>()
    }

    /** The consumer's id per brand (the sender id of the consumer's own events). */
    inner class Users {
        fun getUserId(brandId: String?): String? = brandId?.let { accountsController.getAccount(it)?.consumerId }
    }

    /** Stores a batch of dialog events (the body of ms.MessagingEventNotification). */
    inner class MessagesHandler {
        fun processEvents(
            dialogId: String,
            entries: List<EventBatch.Entry>,
            afterSubscribe: Boolean,
            historyLoaded: Boolean,
            callback: HttpCallback<Any, Throwable>
        ) {
            executor.post { handleEvents(dialogId, entries, callback) }
        }
    }

    val accountsController = AccountsController().apply { accounts = HashMap<String, MessagingAccount>() }
    val conversationRepository = ConversationRepository()
    val amsMessages = AmsMessages()
    val taskStatusHolder = TaskStatusHolder()
    val messagesHandler = MessagesHandler()
    val users = Users()

    /** The signed-in consumer's id per brand, as the pusher requests name it. */
    @JvmField
    val consumerIdProvider = ConsumerIdProvider { brandId -> accountsController.getAccount(brandId)?.consumerId }

    /** The messaging database's stores that requests write to: profileDao, the users' profiles. */
    class Database {
        private val profiles = ProfileDao()
        fun profileDao(): ProfileDao = profiles
    }

    @JvmField
    val database = Database()

    /** Tasks that requests hand on: GetUserProfileRequest's agent follow-up loads the agent's dialog. */
    inner class TaskFactory {
        fun createTask(dialogId: String) = AsyncTask { conversationRepository.getDialog(dialogId) }
    }

    @JvmField
    val taskFactory = TaskFactory()

    var callback: MessagingCallback = MessagingCallback { typing ->
        activeBrandId?.let { brand -> notify { it.onAgentTyping(brand, typing) } }
    }

    @Volatile
    var activeBrandId: String? = null
        private set

    private val executor = DispatchQueue("MessagingController")
    private val main = Handler(Looper.getMainLooper())
    private val engineListeners = CopyOnWriteArrayList<EngineListener>()
    private val connected = ConcurrentHashMap<String, Boolean>()
    private val subscribedDialogs = ConcurrentHashMap.newKeySet<String>()
    private val newConversationPending = ConcurrentHashMap.newKeySet<String>()
    private var initialized = false

    /** Prepares the database and preferences; the SDK's initialize calls it. */
    fun init(context: Context, brandId: String, authParams: LPAuthenticationParams?) {
        Infra.instance.init(context)
        MessagingDatabase.getInstance()
        activeBrandId = brandId
        account(brandId, authParams)
        initialized = true
    }

    val isInitialized: Boolean
        get() = initialized

    fun addEngineListener(listener: EngineListener) {
        if (!engineListeners.contains(listener)) engineListeners.add(listener)
    }

    fun removeEngineListener(listener: EngineListener) {
        engineListeners.remove(listener)
    }

    fun isConnected(brandId: String): Boolean = connected[brandId] == true

    private fun account(brandId: String, authParams: LPAuthenticationParams?): MessagingAccount {
        var account = accountsController.getAccount(brandId)
        if (account == null) {
            account = MessagingAccount(brandId, authParams, Infra.instance.consumerManager)
            @Suppress("UNCHECKED_CAST")
            (accountsController.accounts as HashMap<String, MessagingAccount>)[brandId] = account
        } else if (authParams != null) {
            account.authParams = authParams
        }
        return account
    }

    // ------------------------------------------------------------------ connecting

    /**
     * Connects the brand: domains (CSDS, once), sign-in, socket. Already connected with the same
     * sign-in, it only refreshes the conversation list.
     */
    fun connect(brandId: String, authParams: LPAuthenticationParams) {
        activeBrandId = brandId
        executor.post {
            val account = account(brandId, authParams)
            if (isConnected(brandId)) {
                subscribeConversations(brandId)
                return@post
            }
            val config = account.endpointConfig
            if (config.asyncMessagingEntUrl == null || config.idpUrl == null) {
                fetchDomains(brandId) { ok ->
                    if (ok) executor.post { authenticate(brandId) } else reportError(brandId, "Service domains are not available")
                }
            } else {
                authenticate(brandId)
            }
        }
    }

    /** A new code from the host app (e.g. after the token expired): sign in again and reconnect. */
    fun setNewAuthenticationParams(brandId: String?, authParams: LPAuthenticationParams, hostAppJwt: String?, force: Boolean) {
        val brand = brandId ?: activeBrandId ?: return
        hostAppJwt?.let { authParams.setHostAppJWT(it) }
        executor.post {
            account(brand, authParams)
            Infra.instance.consumerManager.logout()
            disconnectSocket(brand)
            connect(brand, authParams)
        }
    }

    private fun fetchDomains(brandId: String, done: (Boolean) -> Unit) {
        CsdsRequest(CSDS_DOMAIN, brandId, null, object : HttpCallback<HashMap<String, String>, Exception> {
            override fun onSuccess(result: HashMap<String, String>) {
                val config = account(brandId, null).endpointConfig
                for ((service, domain) in result) {
                    config.applyEndpointUpdate(service, null, result)
                    Logger.debug(TAG, "domain $service = $domain")
                }
                done(config.asyncMessagingEntUrl != null && config.idpUrl != null)
            }

            override fun onError(error: Exception) {
                Logger.warn(TAG, "CSDS failed: $error")
                done(false)
            }
        }).execute()
    }

    private fun authenticate(brandId: String) {
        val account = account(brandId, null)
        val params = account.authParams ?: LPAuthenticationParams()
        val idp = account.endpointConfig.idpUrl ?: return reportError(brandId, "No identity service")
        Infra.instance.consumerManager.authenticate(brandId, idp, params, object : HttpCallback<AuthData, Exception> {
            override fun onSuccess(result: AuthData) {
                account.setToken(result.lpToken)
                account.setConsumerId(result.consumerId)
                executor.post { openSocket(brandId) }
            }

            override fun onError(error: Exception) {
                Logger.warn(TAG, "sign-in failed: $error")
                AppUtils.sendBroadcast(Bundle().apply { putString("brand_id", brandId) }, "LP_ON_TOKEN_EXPIRED_INTENT_ACTION")
                reportError(brandId, "Sign-in failed")
            }
        })
    }

    private fun openSocket(brandId: String) {
        val url = accountsController.getConnectionUrl(brandId) ?: return reportError(brandId, "No messaging service")
        val manager = SocketManager.getInstance()
        manager.eventStore.generalResponseProvider = provider
        val handler = manager.getOrCreateSocketHandler(url) ?: return
        manager.addSocketStateListener(url, object : SocketListener {
            override fun onStateChange(newState: SocketState) {
                when (newState) {
                    SocketState.OPEN -> executor.post {
                        // A new socket has no subscriptions yet, whatever an earlier one left.
                        subscribedDialogs.clear()
                        setConnected(brandId, true)
                        subscribeConversations(brandId)
                    }
                    SocketState.CLOSED, SocketState.ERROR -> executor.post {
                        // The end of a socket the brand no longer uses (e.g. of an earlier sign-in) changes nothing.
                        if (accountsController.getConnectionUrl(brandId) != url) return@post
                        subscribedDialogs.clear()
                        // A conversation asked for on this socket is not coming: the next message asks again.
                        newConversationPending.remove(brandId)
                        setConnected(brandId, false)
                    }
                    else -> Unit
                }
            }

            override fun onClosed(code: Int, reason: String?) {
                // 4401: the service rejected the token; the host app must sign in again.
                if (code == 4401) {
                    Infra.instance.consumerManager.onAuthenticationFailed(Exception(reason))
                    AppUtils.sendBroadcast(Bundle().apply { putString("brand_id", brandId) }, "LP_ON_TOKEN_EXPIRED_INTENT_ACTION")
                }
            }
        })
        handler.socketWrapper.connect(url, accountsController.getToken(brandId))
    }

    private fun disconnectSocket(brandId: String) {
        val url = accountsController.getConnectionUrl(brandId) ?: return
        SocketManager.getInstance().socketHandlers[url]?.disconnect()
        setConnected(brandId, false)
    }

    /** Closes the socket of the brand (the conversation screen was left). */
    fun disconnect(brandId: String) {
        executor.post { disconnectSocket(brandId) }
    }

    private fun setConnected(brandId: String, value: Boolean) {
        if (connected.put(brandId, value) == value) return
        AppUtils.sendBroadcast(Bundle().apply {
            putString("brand_id", brandId)
            putBoolean("is_connected", value)
        }, "LP_ON_CONNECTION_CHANGED_INTENT_ACTION")
        notify { it.onConnectionChanged(brandId, value) }
    }

    private fun reportError(brandId: String, message: String) {
        AppUtils.sendBroadcast(Bundle().apply {
            putString("brand_id", brandId)
            putString("error_message", message)
        }, "LP_ON_ERROR_INTENT_ACTION")
        notify { it.onError(brandId, message) }
    }

    private fun notify(block: (EngineListener) -> Unit) {
        main.post { for (listener in engineListeners) block(listener) }
    }

    // ------------------------------------------------------------------ socket requests

    /** A socket request whose reply (of replyType) goes to onReply on the controller's thread. */
    private inner class SocketRequest(
        private val brandId: String,
        private val request: AbstractRequest,
        private val replyType: String,
        private val onReply: (JSONObject) -> Unit
    ) : TypedRequest<JSONObject, SocketRequest>(accountsController.getConnectionUrl(brandId)) {
        override fun getRequestName(): String = request.type
        override fun getMessage(): String = request.toJson(id)
        override fun getResponseHandler(): ResponseHandler<JSONObject, SocketRequest> =
            object : ResponseHandler<JSONObject, SocketRequest>() {
                override fun parseResponse(response: JSONObject): JSONObject = response
                override fun isComplete(response: JSONObject): Boolean {
                    executor.post { onReply(response) }
                    return true
                }

                override fun getMessageType(): String = replyType
            }
    }

    private fun send(brandId: String, request: AbstractRequest, replyType: String, onReply: (JSONObject) -> Unit = {}) {
        SocketManager.getInstance().sendRequest(SocketRequest(brandId, request, replyType, onReply))
    }

    private val provider: GeneralResponseProvider = MessageResponseFactory(this)

    /** The socket URL of a brand, for the requests that take it (BaseGenerateUrlRequest). */
    fun interface UrlResolver {
        fun resolve(brandId: String): String
    }

    @JvmField
    val urlResolver = UrlResolver { accountsController.getConnectionUrl(it) }

    private fun subscribeConversations(brandId: String) {
        val request = SubscribeExConversationsRequest().apply {
            this.brandId = brandId
            agentIds = arrayOf()
            consumerId = accountsController.getAccount(brandId)?.consumerId
            convStates = arrayOf("OPEN", "CLOSE")
            minLastUpdatedTime = -1L
            maxLastUpdatedTime = -1L
        }
        send(brandId, request, "cqm.SubscribeExConversationsResponse") { reply ->
            Logger.debug(TAG, "subscribed to conversations: ${reply.optJSONObject("body")}")
        }
    }

    // ------------------------------------------------------------------ conversation changes

    /** Handles cqm.ExConversationChangeNotification: the consumer's conversations changed. */
    internal val conversationChangeHandler: ResponseHandler<*, *> = object : ResponseHandler<JSONArray, BaseSocketRequest<*, *>>() {
        override fun getMessageType(): String = "cqm.ExConversationChangeNotification"
        override fun parseResponse(response: JSONObject): JSONArray = response.getJSONObject("body").getJSONArray("changes")
        override fun isComplete(response: JSONArray): Boolean {
            executor.post { handleConversationChanges(response) }
            return true
        }
    }

    private fun handleConversationChanges(changes: JSONArray) {
        for (i in 0 until changes.length()) {
            val change = changes.getJSONObject(i)
            val result = change.optJSONObject("result") ?: continue
            val conversationId = result.optString("convId")
            val details = result.optJSONObject("conversationDetails") ?: continue
            val brandId = details.optString("brandId", activeBrandId ?: "")
            if (conversationId.isEmpty() || brandId.isEmpty()) continue
            // What a socket still delivers after the brand was disconnected (or logged out) is stale.
            if (!isConnected(brandId)) continue
            val previous = conversationRepository.getConversationById(conversationId)
            val conversation = previous ?: Conversation(conversationId, brandId)
            conversation.state = ConversationState.parse(details.optString("state"))
            conversation.startTimestamp = details.optLong("startTs", System.currentTimeMillis())
            conversation.endTimestamp = details.optLong("endTs", -1L)
            val dialogs = details.optJSONArray("dialogs") ?: JSONArray()
            var openDialog: DialogInfo? = null
            for (d in 0 until dialogs.length()) {
                val json = dialogs.getJSONObject(d)
                val dialog = conversationRepository.getDialog(json.optString("dialogId"))
                    ?: DialogInfo(json.optString("dialogId"), conversationId, brandId)
                dialog.state = DialogState.parse(json.optString("state"))
                dialog.startTimestamp = json.optLong("creationTs", conversation.startTimestamp)
                dialog.endTimestamp = json.optLong("endTs", -1L)
                val participants = json.optJSONArray("participantsDetails") ?: JSONArray()
                val previousAgentId = dialog.assignedAgentId
                for (p in 0 until participants.length()) {
                    val participant = participants.getJSONObject(p)
                    if (participant.optString("role").equals("ASSIGNED_AGENT", ignoreCase = true)) {
                        dialog.assignedAgentId = participant.optString("id")
                    }
                }
                conversation.assignedAgentId = dialog.assignedAgentId ?: conversation.assignedAgentId
                conversationRepository.upsertDialog(dialog)
                // A newly assigned agent's profile (name, avatar) is asked for; the request stores it.
                dialog.assignedAgentId?.takeIf { it != previousAgentId }?.let { agentId ->
                    SocketManager.getInstance().sendRequest(GetUserProfileRequest(this, brandId, UserProfile.UserType.AGENT).apply {
                        userId = agentId
                        channelId = dialog.dialogId
                    })
                }
                if (dialog.state == DialogState.OPEN) openDialog = dialog
            }
            conversationRepository.upsertConversation(conversation)
            if (conversation.state == ConversationState.OPEN) {
                conversationRepository.closeOthers(brandId, conversationId)
                val dialog = openDialog ?: conversationRepository.getDialogs(conversationId).lastOrNull()
                if (dialog != null) {
                    // Messages written before the conversation existed belong to its dialog now.
                    val waiting = amsMessages.pendingMessages(DialogInfo.TEMP_DIALOG_ID).isNotEmpty()
                    UpdateTempDialogIdTask(amsMessages, dialog.dialogId).execute()
                    // The request is answered either way: the next conversation may be requested.
                    if (newConversationPending.remove(brandId) || waiting) {
                        sendPending(brandId, conversation, dialog)
                    }
                    subscribeDialog(brandId, conversation, dialog)
                }
                if (previous == null || previous.state == ConversationState.CLOSE) {
                    AppUtils.sendBroadcast(Bundle().apply { putString("conversation_id", conversationId) },
                        "LP_ON_CONVERSATION_STARTED_INTENT_ACTION")
                }
            } else if (previous != null && previous.state != ConversationState.CLOSE) {
                for (dialog in conversationRepository.getDialogs(conversationId)) {
                    subscribeDialog(brandId, conversation, dialog)
                }
                AppUtils.sendBroadcast(Bundle().apply { putString("conversation_id", conversationId) },
                    "LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION")
            } else {
                // A closed conversation seen for the first time: fetch its messages once.
                for (dialog in conversationRepository.getDialogs(conversationId)) {
                    subscribeDialog(brandId, conversation, dialog)
                }
            }
            notify { it.onConversationChanged(brandId, conversation) }
        }
    }

    private fun subscribeDialog(brandId: String, conversation: Conversation, dialog: DialogInfo) {
        if (!subscribedDialogs.add(dialog.dialogId)) return
        taskStatusHolder.subscribeCalls[dialog.dialogId] = true
        SocketManager.getInstance().sendRequest(SubscribeMessagingEventsRequest(
            accountsController.getConnectionUrl(brandId), conversation.conversationId,
            dialog.lastServerSequence + 1, dialog.dialogId
        ))
    }

    // ------------------------------------------------------------------ dialog events

    private fun handleEvents(dialogId: String, entries: List<EventBatch.Entry>, callback: HttpCallback<Any, Throwable>) {
        val dialog = conversationRepository.getDialog(dialogId)
        if (dialog == null) {
            callback.onError(IllegalStateException("Unknown dialog $dialogId"))
            return
        }
        val consumerId = users.getUserId(dialog.targetId)
        var changed = false
        for (entry in entries) {
            val event = entry.event
            when (event.type) {
                Event.Types.ContentEvent, Event.Types.RichContentEvent -> {
                    val fromConsumer = entry.originatorId == consumerId || entry.originatorRole == "CONSUMER"
                    val type = messageType(event, fromConsumer)
                    val message = MessagingChatMessage(
                        entry.originatorId, textOf(event), entry.serverTimestamp, dialogId,
                        entry.eventId ?: "$dialogId:${entry.sequence}", type,
                        if (fromConsumer) MessagingChatMessage.MessageState.SENT else MessagingChatMessage.MessageState.RECEIVED,
                        entry.sequence, event.contentType, EncryptionVersion.NONE
                    )
                    val rowId = amsMessages.addOrUpdate(message)
                    if (event.contentType == "hosted/file" && !fromConsumer) {
                        val file = JSONObject(event.message)
                        amsMessages.addFile(rowId, FileSharingResult(file.optString("fileType"),
                            file.optString("preview", null), null, file.optString("relativePath"), FilesTable.LoadStatus.NOT_STARTED))
                    }
                    conversationRepository.updateLastServerSequence(dialogId, entry.sequence)
                    changed = true
                }
                Event.Types.AcceptStatusEvent -> {
                    if (entry.originatorId != consumerId) {
                        changed = markConsumerMessages(dialogId, event) || changed
                    }
                }
                Event.Types.ChatStateEvent -> if (entry.originatorId != consumerId) this.callback.onAgentTyping(event.chatState == ChatState.COMPOSING)
                else -> Unit
            }
        }
        if (changed) {
            // The pusher's unread counts are asked for again after new messages.
            app.pusher.UnreadMessagesCountCommand.invalidate()
            app.pusher.ClearBadgeCountCommand.reset()
            amsMessages.notifyChanged(dialog.targetId)
        }
        main.post { callback.onSuccess(dialog) }
    }

    /** The agent read (or accepted) the consumer's messages with these sequences. */
    private fun markConsumerMessages(dialogId: String, event: Event): Boolean {
        val state = when (event.status) {
            "READ" -> MessagingChatMessage.MessageState.READ
            "ACCEPT" -> MessagingChatMessage.MessageState.RECEIVED
            else -> return false
        }
        for (sequence in event.sequenceList) {
            amsMessages.table.query("select eventId from messages where dialogId = ? and serverSequence = ?", dialogId, sequence)
                ?.use { c -> while (c.moveToNext()) amsMessages.updateState(c.getString(0), state) }
        }
        return event.sequenceList.isNotEmpty()
    }

    private fun textOf(event: Event): String = event.message

    private fun messageType(event: Event, fromConsumer: Boolean): MessagingChatMessage.MessageType = when {
        event.type == Event.Types.RichContentEvent -> MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT
        event.contentType == "hosted/file" -> {
            val fileType = try { JSONObject(event.message).optString("fileType").lowercase() } catch (e: Exception) { "" }
            val image = fileType in setOf("png", "jpg", "jpeg", "gif")
            if (fromConsumer) {
                if (image) MessagingChatMessage.MessageType.CONSUMER_IMAGE else MessagingChatMessage.MessageType.CONSUMER_DOCUMENT
            } else {
                if (image) MessagingChatMessage.MessageType.AGENT_IMAGE else MessagingChatMessage.MessageType.AGENT_DOCUMENT
            }
        }
        fromConsumer -> MessagingChatMessage.MessageType.CONSUMER
        else -> MessagingChatMessage.MessageType.AGENT
    }

    // ------------------------------------------------------------------ what the consumer does

    /**
     * Sends a text message. Without an open conversation the message waits in the temporary dialog
     * and a new conversation is requested; it is sent once the conversation's dialog is known.
     */
    fun sendText(brandId: String, text: String) {
        executor.post {
            val conversation = conversationRepository.findOpenConversation(brandId)
            val dialog = conversationRepository.getOpenDialog(brandId)
            val dialogId = if (conversation != null && dialog != null) dialog.dialogId else DialogInfo.TEMP_DIALOG_ID
            val message = MessagingChatMessage(
                users.getUserId(brandId) ?: "", text, System.currentTimeMillis(), dialogId,
                MessageIdGenerator.generateId(), MessagingChatMessage.MessageType.CONSUMER,
                MessagingChatMessage.MessageState.PENDING, -1, "text/plain", EncryptionVersion.NONE
            )
            amsMessages.addOrUpdate(message)
            amsMessages.notifyChanged(brandId)
            if (conversation != null && dialog != null) {
                publish(brandId, conversation, dialog, message)
            } else {
                requestConversation(brandId)
            }
        }
    }

    /** Asks for a new conversation for the messages that wait in the temporary dialog. */
    private fun requestConversation(brandId: String) {
        if (!isConnected(brandId)) return
        if (!newConversationPending.add(brandId)) return
        val waiting = amsMessages.pendingMessages(DialogInfo.TEMP_DIALOG_ID).firstOrNull()
        val request = NewConversationRequest(this, "TEMP_CONVERSATION", brandId, DialogInfo.TEMP_DIALOG_ID, waiting?.eventId ?: "")
        // An answer that opens no conversation lets the next message ask again.
        request.listeners.add(object : RequestListener<ConversationResponse> {
            override fun onSuccess(result: ConversationResponse) {
                if (result.statusCode !in 200..299) newConversationPending.remove(brandId)
            }

            override fun onFailure() {
                newConversationPending.remove(brandId)
            }
        })
        SocketManager.getInstance().sendRequest(request)
    }

    /** The campaign that led to the conversation (set from the screen's ConversationViewParams). */
    fun interface CampaignInfoProvider {
        fun getCampaignInfo(): com.evdedex.infra.CampaignInfo?
    }

    var campaignInfoProvider = CampaignInfoProvider { null }

    /** The dialogs' store: the conversation repository keeps the dialogs with their conversations. */
    val dialogs: ConversationRepository
        get() = conversationRepository

    private fun sendPending(brandId: String, conversation: Conversation, dialog: DialogInfo) {
        for (message in amsMessages.pendingMessages(dialog.dialogId)) {
            publish(brandId, conversation, dialog, message)
        }
    }

    private fun publish(brandId: String, conversation: Conversation, dialog: DialogInfo, message: MessagingChatMessage) {
        val content: Any = if (message.contentType == "hosted/file") JSONObject(message.message) else message.message
        val request = PublishEvent.content(conversation.conversationId, dialog.dialogId, message.eventId, message.contentType, content)
        send(brandId, request, "ms.PublishEventResponse") { reply ->
            val sequence = reply.optJSONObject("body")?.optInt("sequence", -1) ?: -1
            if (reply.optInt("code", 200) in 200..299) {
                UpdateServerSequenceTask(sequence.toLong(), amsMessages, message.eventId).run()
            } else {
                UpdateMessageStateTask(amsMessages, MessagingChatMessage.MessageState.ERROR, message.receivedTime).run()
            }
        }
    }

    /**
     * A tap on a failed file message's retry icon: the shared bytes are not kept, so the file is not
     * sent again; what to show (share it again).
     */
    fun getSendErrorResId(eventId: String, dialogId: String, fileRowId: Long, type: MessagingChatMessage.MessageType, voice: Boolean): Int =
        com.evdedex.infra.messaging_ui.R.string.chat_file_send_failed

    /** Sends a failed message again. */
    fun resendMessage(brandId: String, eventId: String) {
        executor.post {
            amsMessages.updateState(eventId, MessagingChatMessage.MessageState.PENDING)
            val conversation = conversationRepository.findOpenConversation(brandId)
            val dialog = conversationRepository.getOpenDialog(brandId)
            if (conversation != null && dialog != null) {
                UpdateTempDialogIdTask(amsMessages, dialog.dialogId).execute()
                sendPending(brandId, conversation, dialog)
            } else {
                requestConversation(brandId)
            }
            amsMessages.notifyChanged(brandId)
        }
    }

    /** The consumer is typing (or stopped). */
    fun setTyping(brandId: String, typing: Boolean) {
        executor.post {
            val conversation = conversationRepository.findOpenConversation(brandId) ?: return@post
            val dialog = conversationRepository.getOpenDialog(brandId) ?: return@post
            val state = if (typing) ChatState.COMPOSING else ChatState.ACTIVE
            val request = ChatStateChangeRequest(accountsController.getConnectionUrl(brandId))
            request.eventType = PublishEvent.Type.ChatStateEvent
            request.dialogId = dialog.dialogId
            request.conversationId = conversation.conversationId
            request.chatState = state
            SocketManager.getInstance().sendRequest(request)
        }
    }

    /** The consumer saw the agent's messages: mark them READ and tell the service. */
    fun markAsRead(brandId: String) {
        executor.post {
            val conversation = conversationRepository.findOpenConversation(brandId) ?: return@post
            val dialog = conversationRepository.getOpenDialog(brandId) ?: return@post
            val sequences = amsMessages.markRead(dialog.dialogId)
            if (sequences.isNotEmpty()) {
                val request = DeliveryStatusUpdateRequest(accountsController.getConnectionUrl(brandId))
                request.eventType = PublishEvent.Type.AcceptStatusEvent
                request.dialogId = dialog.dialogId
                request.conversationId = conversation.conversationId
                request.deliveryStatus = DeliveryStatus.READ
                request.messageIds = sequences.toList()
                SocketManager.getInstance().sendRequest(request)
                app.pusher.UnreadMessagesCountCommand.invalidate()
                app.pusher.ClearBadgeCountCommand(this, brandId).execute()
                amsMessages.notifyChanged(brandId)
            }
        }
    }

    /** Ends the open conversation; the service answers with the conversation's CLOSE state. */
    fun closeConversation(brandId: String) {
        executor.post {
            val conversation = conversationRepository.findOpenConversation(brandId) ?: return@post
            val request = UpdateConversationFieldRequest().apply {
                conversationId = conversation.conversationId
                field = "ConversationStateField"
                conversationState = ConversationState.CLOSE
            }
            send(brandId, request, "cm.UpdateConversationFieldResponse")
        }
    }

    /**
     * The satisfaction survey of the last closed conversation: a rate of 1..5 and whether the issue
     * was resolved, or skipped.
     */
    fun sendCsat(brandId: String, rate: Int, resolved: Boolean?, skipped: Boolean) {
        executor.post {
            val conversation = conversationRepository.latestConversation(brandId) ?: return@post
            val request = CsatRateRequest(accountsController.getConnectionUrl(brandId)).apply {
                sessionId = conversation.conversationId
                score = if (skipped) -1 else rate
                maxScore = if (resolved == null) -1 else if (resolved) 1 else 0
                csatStatus = if (skipped) CsatStatus.SKIPPED else CsatStatus.FILLED
            }
            request.listeners.add(object : RequestListener<StringResponse> {
                override fun onSuccess(result: StringResponse) {
                    executor.post {
                        conversation.csatStatus = request.csatStatus
                        conversationRepository.upsertConversation(conversation)
                        AppUtils.sendBroadcast(Bundle().apply { putString("conversation_id", conversation.conversationId) },
                            if (skipped) "LP_ON_CSAT_SKIPPED_INTENT_ACTION" else "LP_ON_CSAT_SUBMITTED_INTENT_ACTION")
                    }
                }

                override fun onFailure() {}
            })
            SocketManager.getInstance().sendRequest(request)
        }
    }

    /**
     * Shares a file: the message shows at once with the local copy; the service gives an upload URL
     * (ms.GenerateURLForUploadFile), the bytes are PUT to the file store, and the file message is
     * published with its path and a preview.
     */
    fun sendFile(brandId: String, bytes: ByteArray, fileType: String, caption: String, preview: String?, localUri: Uri?) {
        executor.post {
            val conversation = conversationRepository.findOpenConversation(brandId)
            val dialog = conversationRepository.getOpenDialog(brandId)
            if (conversation == null || dialog == null) {
                reportError(brandId, "Start the conversation with a message before sharing a file")
                return@post
            }
            val image = fileType.lowercase() in setOf("png", "jpg", "jpeg", "gif")
            val message = MessagingChatMessage(
                users.getUserId(brandId) ?: "", caption, System.currentTimeMillis(), dialog.dialogId,
                MessageIdGenerator.generateId(),
                if (image) MessagingChatMessage.MessageType.CONSUMER_IMAGE else MessagingChatMessage.MessageType.CONSUMER_DOCUMENT,
                MessagingChatMessage.MessageState.PENDING, -1, "hosted/file", EncryptionVersion.NONE
            )
            val rowId = amsMessages.addOrUpdate(message)
            val file = FileSharingResult(fileType, preview, localUri?.toString(), null, FilesTable.LoadStatus.REQUESTING_URL)
            amsMessages.addFile(rowId, file)
            amsMessages.notifyChanged(brandId)
            val request = GetUrlForUploadRequest(this@MessagingComponents, brandId, object : UrlListener {
                override fun onUrl(urlResult: UrlResult) {
                    executor.post { upload(brandId, conversation, dialog, message, file, bytes, fileType, caption, preview, urlResult) }
                }

                override fun onError(error: String) {
                    executor.post { fileFailed(brandId, message, file) }
                }
            })
            request.fileName = fileType.uppercase()
            request.fileSize = bytes.size
            SocketManager.getInstance().sendRequest(request)
        }
    }

    /** Puts the file's bytes at the signed upload URL, then publishes the file message. */
    private fun upload(
        brandId: String, conversation: Conversation, dialog: DialogInfo, message: MessagingChatMessage, file: FileSharingResult,
        bytes: ByteArray, fileType: String, caption: String, preview: String?, urlResult: UrlResult
    ) {
        val relativePath = urlResult.relativePath.orEmpty()
        if (relativePath.isEmpty()) {
            fileFailed(brandId, message, file)
            return
        }
        val swift = accountsController.getServiceUrl(brandId, "swift")
        val url = "https://$swift$relativePath?temp_url_sig=${urlResult.tempUrlParams.id}" +
            "&temp_url_expires=${urlResult.tempUrlParams.value}"
        file.loadStatus = FilesTable.LoadStatus.UPLOADING
        file.swiftPath = relativePath
        amsMessages.updateFile(file)
        val put = PutRequest(url, LPTraceType.UPLOAD_FILE_REQ)
        put.result = object : HttpRequestBody {
            override fun get(): Any = bytes
            override fun getContentType(): String = "application/octet-stream"
            override fun isRepeatable(): Boolean = true
        }
        put.callback = object : HttpCallback<Any?, Throwable> {
            override fun onSuccess(result: Any?) {
                executor.post {
                    file.loadStatus = FilesTable.LoadStatus.COMPLETED
                    amsMessages.updateFile(file)
                    val fileMessage = JSONObject()
                        .put("caption", caption)
                        .put("relativePath", relativePath)
                        .put("fileType", fileType.uppercase())
                        .put("preview", preview ?: "")
                    message.message = fileMessage.toString()
                    amsMessages.addOrUpdate(message)
                    publish(brandId, conversation, dialog, message)
                }
            }

            override fun onError(error: Throwable) {
                executor.post { fileFailed(brandId, message, file) }
            }
        }
        HttpDispatcher.send(put)
    }

    private fun fileFailed(brandId: String, message: MessagingChatMessage, file: FileSharingResult) {
        file.loadStatus = FilesTable.LoadStatus.FAILED
        amsMessages.updateFile(file)
        amsMessages.updateState(message.eventId, MessagingChatMessage.MessageState.ERROR)
        amsMessages.notifyChanged(brandId)
    }

    /**
     * Fetches a shared file: the service signs a download URL (ms.GenerateURLForDownloadFile) and
     * the bytes are read from the file store; result gets them or null.
     */
    fun downloadFile(brandId: String, relativePath: String, result: (ByteArray?) -> Unit) {
        executor.post {
            val request = GetUrlForDownloadRequest(this@MessagingComponents, brandId, object : UrlListener {
                override fun onUrl(urlResult: UrlResult) = download(brandId, urlResult, result)

                override fun onError(error: String) {
                    main.post { result(null) }
                }
            })
            request.fileId = relativePath
            SocketManager.getInstance().sendRequest(request)
        }
    }

    /** Reads the file's bytes from the signed download URL. */
    private fun download(brandId: String, urlResult: UrlResult, result: (ByteArray?) -> Unit) {
        val swift = accountsController.getServiceUrl(brandId, "swift")
        val get = app.request.ResponseCallbackRequest(
            "https://$swift${urlResult.relativePath}?temp_url_sig=${urlResult.tempUrlParams.id}" +
                "&temp_url_expires=${urlResult.tempUrlParams.value}",
            LPTraceType.DOWNLOAD_FILE_REQ
        )
        get.callback = object : HttpCallback<Any?, Throwable> {
            override fun onSuccess(value: Any?) {
                val bytes = (value as? okhttp3.Response)?.body?.bytes()
                main.post { result(bytes) }
            }

            override fun onError(error: Throwable) {
                main.post { result(null) }
            }
        }
        HttpDispatcher.send(get)
    }

    /** Logout: closes the socket and deletes the conversations and messages on the device. */
    fun clearAll(done: Runnable) {
        executor.post {
            activeBrandId?.let { disconnectSocket(it) }
            subscribedDialogs.clear()
            newConversationPending.clear()
            MessagingDatabase.getInstance().clearAll()
            accountsController.accounts.clear()
            main.post(done)
        }
    }

    companion object {
        private const val TAG = "MessagingComponents"

        /** The domain of the service that names the brand's other service domains. */
        const val CSDS_DOMAIN = "csds.evdedex.net"

        /** Base64 of a small image, for a file's preview. */
        @JvmStatic
        fun preview(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
