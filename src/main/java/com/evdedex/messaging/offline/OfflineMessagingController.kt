/*
 * Implements the offline messaging API over the shared messaging components. Connection and
 * sending status are volatile flags that are set and read through the API, while offline mode, the
 * offline dialog and the retry limit are read from feature flags. Messages held offline are resent
 * through the messaging components. Requesting an offline conversation registers a
 * new-conversation request's id in the conversations cache queue and then sends the request over
 * the socket with placeholder ids.
 */
package com.evdedex.messaging.offline

import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.ConversationUtils
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import config.FeatureFlags
import contracts.OfflineMessagingApi
import messaging.response.MessagingComponents
import controller.OfflineConversationSyncListener
import app.messaging.db.FileSharingResult
import app.requests2.NewConversationRequest
import app.socket.SocketManager
import tasks.MessagingSyncTask

class OfflineMessagingController(mMessaging: MessagingComponents) : OfflineMessagingApi {
    val mMessaging: MessagingComponents

    /**
     * Volatile so that a flag written on one thread is visible to readers on other threads without
     * locking.
     */
    @Volatile
    @JvmField
    var connected = false

    @Volatile
    @JvmField
    var sending = false

    val messageStore: ConversationUtils

    init {
        this.mMessaging = mMessaging
        // ConversationUtils is built on the same components instance that this controller uses.
        messageStore = ConversationUtils(mMessaging)
    }

    override val isOfflineModeAllowed: Boolean
        get() = FeatureFlags.isEnabled(2131034149)

    override fun setConnected(isConnected: Boolean) {
        connected = isConnected
    }

    override fun storeWelcomeMessage(message: LPWelcomeMessage, brandId: String, targetId: String) {
        messageStore.addWelcomeMessage(brandId, message, targetId, MessagingChatMessage.MessageState.OFFLINE)
    }

    override fun sendOfflineMessage(fullMessageRow: FullMessageRow) {
        val fileMessage: FileSharingResult? = fullMessageRow.fileMessage
        val messagingChatMessage: MessagingChatMessage = fullMessageRow.messagingChatMessage
        if (fileMessage == null) {
            // Without an attached file, the file row id is passed as -1; both branches pass true
            // as the last argument.
            mMessaging.resendMessage(messagingChatMessage.id, messagingChatMessage.dialogId, -1, messagingChatMessage.messageType, true)
        } else {
            mMessaging.resendMessage(messagingChatMessage.id, messagingChatMessage.dialogId, fileMessage.rowId, messagingChatMessage.messageType, true)
        }
    }

    override val offlineRetryLimit: Int
        get() = FeatureFlags.getInt(2131361818)

    override val isOfflineDialogEnabled: Boolean
        get() = FeatureFlags.isEnabled(2131034148)

    override val activeBrandId: String
        get() = mMessaging.activeBrandId

    override fun syncConversation(conversationId: String) {
        val activeBrandId: String = activeBrandId
        // The sync task uses the active brand's display id, and the listener is attached before
        // execute so it is in place when the task runs.
        val task = MessagingSyncTask(mMessaging.messagesStore, conversationId, mMessaging.accounts.getDisplayId(activeBrandId))
        task.addListener(OfflineConversationSyncListener(mMessaging, task, conversationId))
        task.execute()
    }

    override fun requestOfflineConversation() {
        val activeBrandId: String = activeBrandId

        // The active brand id fills both the brand and target slots, which matches
        // OfflineConversationTask, since it also uses the brand id as the target id.
        val newConversationRequest = NewConversationRequest(mMessaging, activeBrandId, activeBrandId, "TEMP_CONVERSATION", "TEMP_DIALOG")
        // The request's own id (unique, fixed at construction) is recorded in the request queue
        // before sending, so the id is already known when a response comes back.
        val reqId: Long = newConversationRequest.id
        newConversationRequest.requestId = reqId
        mMessaging.conversationsCache.requestQueue.ids.add(reqId)
        SocketManager.getInstance().sendRequest(newConversationRequest)
    }

    override fun isConnected(): Boolean {
        return connected
    }

    override fun setSending(isSending: Boolean) {
        sending = isSending
    }

    override val isSending: Boolean
        get() = sending
}
