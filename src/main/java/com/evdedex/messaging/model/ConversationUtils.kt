/*
 * Conversation-level operations that all take their repositories, stores and handlers from one
 * MessagingComponents instance: TTR bookkeeping, user updates, welcome and outbound-campaign
 * messages, and fetching conversations by id. TTR inputs live on each conversation's ttrState and
 * are also saved in PreferenceStore under the target id. Most work is handed to tasks run through
 * TaskExecutor or AsyncTask, and their callbacks carry the results onward. Welcome messages go
 * from addWelcomeMessage through createOutboundMessage into the messages store, and
 * SendResultCallback then decides whether to send the message, report offline, or run a follow-up
 * task.
 */
package com.evdedex.messaging.model

import app.messaging.db.ProfileResponse
import conversations.QuickReplies
import app.messaging.db.TtrState
import conversations.FetchConversationTask
import conversations.OutboundCampaignTask
import conversations.RemoveConversationTask
import conversations.StoreOutboundMessageTask
import messaging.response.MessagingComponents

import android.content.SharedPreferences
import android.text.TextUtils

import androidx.camera.camera2.internal.A_2
import androidx.camera.camera2.internal.h1_2
import androidx.camera.camera2.internal.compat.i_2
import androidx.compose.ui.graphics.I_2

import com.evdedex.api.response.model.Event.Types.ContentEvent
import com.evdedex.api.response.model.Event.Types.RichContentEvent
import com.evdedex.api.response.model.UserProfile.UserType
import com.evdedex.api.response.types.TTRType
import com.evdedex.infra.HttpCallback
import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.model.PushMessage
import com.evdedex.infra.preferences.PushMessagePreferences
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.commands.tasks.FetchConversationManager.ConversationsCallback
import com.evdedex.messaging.model.AmsMessages.WelcomeMessageHandler.SendResultListener
import com.evdedex.messaging.model.MessagingChatMessage.MessageState
import com.evdedex.messaging.model.MessagingChatMessage.MessageState.OFFLINE
import com.evdedex.messaging.model.MessagingChatMessage.MessageType
import com.evdedex.messaging.model.MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT
import com.evdedex.messaging.model.MessagingChatMessage.MessageType.BRAND
import com.evdedex.messaging.network.http.UpdateUserRequest

import encryption.ViewVisibilityUtils

import tasks.AsyncTask
import tasks.TaskExecutor
import app.camera.control.ResultDispatcher
import app.auth2.PreferenceStore
import logging.Logger

import users.UserSyncTask

import org.json.JSONException
import org.json.JSONObject

class ConversationUtils(val components: MessagingComponents) {
    /**
     * Does nothing when there is no loader. Otherwise it holds the loader's lock, cancels each
     * pending task that is neither cancelled nor done (passing true), then clears the list, so a
     * thread locking the same loader never sees the list half-processed.
     */
    fun cancelScheduledFutures() {
        val welcomeMessageLoader = components.welcomeMessageLoader
        if (welcomeMessageLoader != null) {
            synchronized(welcomeMessageLoader) {
                for (task in welcomeMessageLoader.pendingMessages) {
                    if (!task.isCancelled && !task.isDone()) {
                        task.cancel(true)
                    }
                }
                welcomeMessageLoader.pendingMessages.clear()
            }
        }
    }

    /**
     * Takes the conversation's ttrState and may reschedule its display task. The TTR type is
     * handled separately at the end.
     */
    fun updateTtrType(ttrValue: Long, ttrType: TTRType, targetId: String) {
        Logger.debug(
            "ConversationUtils",
            "update TTR type to - $ttrType. EffectiveTTR = $ttrValue"
        )
        val repo = components.conversationRepository
        // With no stored conversation the method returns here, so neither the display nor the TTR
        // type changes.
        val conversation = repo.findConversation(targetId) ?: return
        val state = conversation.ttrState

        // The TTR display is only updated while TTR is enabled
        if (!TtrState.isTtrDisabled(targetId) && !TtrState.isTtrDisabledGlobally()) {
            // If TTR is enabled but we're in off hours, the display is not updated
            if (state.isInOffHours(targetId, state.delayTillWhen)) {
                Logger.debug("TTRManager", "showTTR: we're in off hours")
            } else if (ttrValue > 0 && state.effectiveTtr != ttrValue) {
                state.effectiveTtr = ttrValue
                PreferenceStore.getInstance().saveLong("EFFECTIVE_TTR", ttrValue, targetId)
                val ttrDisplayDelay = state.ttrDisplayDelay()
                Logger.debug("TTRManager", "ttrDisplayDelay $ttrDisplayDelay")
                // A negative delay schedules nothing. Otherwise the earlier display task is
                // removed before the new one is posted, so only the newest task runs after the
                // delay.
                if (ttrDisplayDelay >= 0) {
                    val appHandler = Infra.instance.applicationHandler
                    appHandler?.removeCallbacks(state.displayTask)
                    state.displayTask = state.DisplayTask(ttrValue, state.clockDiff, targetId)
                    Infra.instance.applicationHandler!!
                        .postDelayed(state.displayTask!!, ttrDisplayDelay)
                }
            }
        }
        // Runs whether or not the display branch ran, so a type change is still recorded while TTR
        // is disabled or in off hours. The type is set on the conversation and then passed, with
        // the repository, to a task.
        if (ttrType !== conversation.ttrType) {
            conversation.setTtrType(ttrType)
            TaskExecutor.execute(i_2(repo, ttrType, conversation, 2))
        }
    }

    /**
     * Returns -1 when targetId has no conversation. Otherwise it recomputes only when no positive
     * effective TTR is cached or when ttrValue, manualTtr or delayTillWhen differs from the stored
     * state. For example, stored inputs (300, 0, 0) with effectiveTtr 300 and the same arguments
     * return 300 without recomputing.
     */
    fun calculateEffectiveTtr(
        targetId: String, ttrValue: Long,
        manualTtr: Long, delayTillWhen: Long
    ): Long {
        val brandConnection = components.brandConnection
        // A brand that cannot be found contributes a clock difference of 0.
        val clockDiff = brandConnection.findBrand(targetId)?.clockDiff ?: 0L
        val repo = components.conversationRepository
        val conversation = repo.findConversation(targetId)
        if (conversation != null) {
            val ttrState = conversation.ttrState
            Logger.debug(
                "TTRManager",
                "calculateEffectiveTTR: targetId=$targetId, ttrValue=$ttrValue, manualTTR=$manualTtr ,delayTillWhen=$delayTillWhen, clockDiff=$clockDiff"
            )
            // clockDiff is not part of this check, so a change in clock difference alone does not
            // trigger a recompute.
            if (ttrState.effectiveTtr <= 0 ||
                ttrState.manualTtr != manualTtr ||
                ttrState.ttrValue != ttrValue ||
                ttrState.delayTillWhen != delayTillWhen
            ) {
                // The new inputs, and the current clockDiff, are written to the state and
                // persisted under targetId before computeTtr is called on that same state.
                ttrState.apply {
                    this.ttrValue = ttrValue
                    this.manualTtr = manualTtr
                    this.delayTillWhen = delayTillWhen
                    this.clockDiff = clockDiff
                    PreferenceStore.getInstance().saveLong("TTR_VALUE", ttrValue, targetId)
                    PreferenceStore.getInstance().saveLong("MANUAL_TTR", manualTtr, targetId)
                    PreferenceStore.getInstance()
                        .saveLong("DELAY_TILL_WHEN", delayTillWhen, targetId)
                }
                return ttrState.computeTtr()
            }
            return ttrState.effectiveTtr
        }
        return -1L
    }

    /**
     * A non-empty userID wins, and the update request gets the caller's callback. With only a
     * userName, a user sync task runs, and the caller's callback is not used on that path. With
     * neither, only a debug line is written.
     */
    fun sendUpdateUser(
        targetId: String?, userID: String?,
        userName: String?, setName: Boolean,
        callback: HttpCallback<ProfileResponse?, Exception?>
    ) {
        if (!TextUtils.isEmpty(userID)) {
            val updateUserTask =
                UpdateUserRequest(components, targetId, userID, userName, setName)
            updateUserTask.callback = callback
            updateUserTask.execute()
        } else if (!TextUtils.isEmpty(userName)) {

            val repository = components.conversationRepository
            AsyncTask(UserSyncTask(2, repository, userName)).also { task ->
                task.callback = h1_2(13, this)
            }.execute()
        } else {
            Logger.debug("ConversationUtils", "sendUpdateUserRequest: no dialog id")
        }
    }

    /**
     * messageState must not be null, because it is force-unwrapped. An OFFLINE state gets the
     * fixed timestamp below instead of the current time. Quick replies are decoded only when
     * messageOptions is non-empty, and the send listener keeps only the created QuickReplies'
     * text, or null.
     */
    fun addWelcomeMessage(
        targetId: String,
        lpWelcomeMessage: LPWelcomeMessage, devId: String,
        messageState: MessageState?
    ) {
        val brandMsg = createOutboundMessage(
            targetId,
            if (messageState == OFFLINE) 9223372036854775805L else System.currentTimeMillis(),
            lpWelcomeMessage.welcomeMessage,
            -4, BRAND, devId, messageState!!
        )
        var defaultQuickReply: String? = null
        if (lpWelcomeMessage.messageOptions != null && !lpWelcomeMessage.messageOptions.isEmpty()) {
            val quickReplies = ViewVisibilityUtils.decrypt(
                EncryptionVersion.VERSION_1, lpWelcomeMessage.getQuickReplies(true)
            )
            val qReplies = QuickReplies.create(targetId, quickReplies)
            defaultQuickReply = qReplies?.text
        }
        val sendMsgResultListener = SendResultCallback(brandMsg, defaultQuickReply)
        val messages = components.messages
        // The same -1 is passed as both offset arguments. The returned welcomeOffset is what the
        // welcome handler receives along with the listener.
        val offset: Long = -1
        val welcomeOffset = messages.createMessageEntry(offset, brandMsg, offset)
        messages.welcomeMessageHandler()
            .sendWelcomeMessage(lpWelcomeMessage, sendMsgResultListener, welcomeOffset)
    }

    /**
     * Queues a RemoveConversationTask for targetId at timeStamp and a StoreOutboundMessageTask
     * holding devId and seq. It then builds the message with an empty first argument, no
     * encryption and serverSequence set to seq. The transaction id is devId with "-wm" appended,
     * so "d1" gives "d1-wm".
     */
    fun createOutboundMessage(
        targetId: String,
        timeStamp: Long, text: String, seq: Int,
        chatMessageType: MessageType, devId: String,
        messageState: MessagingChatMessage.MessageState
    ): MessagingChatMessage {
        val transactionId = devId + "-wm"
        val repo = components.conversationRepository
        TaskExecutor.execute(RemoveConversationTask(repo, targetId, timeStamp))
        val store = components.conversationStore
        TaskExecutor.execute(
            StoreOutboundMessageTask(
                store,
                targetId,
                devId,
                seq,
                timeStamp
            )
        )
        val message =
            MessagingChatMessage(
                "",
                text,
                timeStamp,
                devId,
                transactionId, chatMessageType, messageState,
                EncryptionVersion.NONE
            )
        message.serverSequence = seq
        return message
    }

    /**
     * Resolves the campaign text and message type from the push message saved under pushMessageId,
     * then either starts the campaign task or removes the existing outbound welcome message. An
     * empty pushMessageId skips the lookup, so the text comes from shared preferences instead.
     */
    fun sendOutboundCampaign(targetId: String, pushMessageId: String?) {
        var pushMessage: PushMessage? = null
        if (!TextUtils.isEmpty(pushMessageId)) {
            pushMessage = PushMessagePreferences.getPushMessage(pushMessageId, targetId)
        }
        var newOutboundMsg = ""
        // A "content" key wins. Otherwise, a type equal to ContentEvent's name, ignoring case,
        // takes "message" and falls back to the push message's own text when that is empty. Any
        // other type, or a JSON error, leaves the text empty.
        if (pushMessage != null && !TextUtils.isEmpty(pushMessage.messageEvent)) {
            val messageEvent = pushMessage.messageEvent
            if (!TextUtils.isEmpty(messageEvent)) {
                try {
                    val json = JSONObject(messageEvent)
                    if (json.has("content")) {
                        newOutboundMsg = json.optString("content")
                    } else if (json.has("type")) {
                        if (json.optString("type")
                                .equals(ContentEvent.name, ignoreCase = true)
                        ) {
                            val extractedMsg = json.optString("message")
                            newOutboundMsg =
                                if (TextUtils.isEmpty(extractedMsg)) pushMessage.message else extractedMsg
                        }
                    }
                } catch (e: JSONException) {
                    Logger.error(
                        "ConversationUtils",
                        ErrorCode.ERR_00000161, "Exception while parsing json.", e
                    )
                }
            }
        } else {
            // With no push message, or an empty event, the text is read from preferences under
            // message::<pushMessageId>::<targetId>, defaulting to an empty string, and then
            // decrypted.
            val preferences: SharedPreferences? = PushMessagePreferences.sharedPreferences
            newOutboundMsg = ViewVisibilityUtils.decrypt(
                EncryptionVersion.VERSION_1,
                preferences?.getString(
                    if (pushMessageId != null) "message::$pushMessageId::$targetId" else null,
                    ""
                )
            )
        }
        // The event is parsed a second time only to choose the type: a type equal to
        // RichContentEvent's name, ignoring case, selects AGENT_STRUCTURED_CONTENT, and anything
        // else, including a parse error, gives BRAND.
        var hasStructured = false
        if (pushMessage != null) {
            val messageEvent = pushMessage.messageEvent
            if (!TextUtils.isEmpty(messageEvent)) {
                try {
                    val json = JSONObject(messageEvent)
                    if (json.has("type")) {
                        hasStructured = json.optString("type")
                            .equals(RichContentEvent.name, ignoreCase = true)
                    }
                } catch (e: JSONException) {
                    Logger.error(
                        "ConversationUtils",
                        ErrorCode.ERR_00000161, "Exception while parsing json.", e
                    )
                }
            }
        }
        val msgType = if (hasStructured) AGENT_STRUCTURED_CONTENT else BRAND
        val transactionPreferences: SharedPreferences? = PushMessagePreferences.sharedPreferences
        // The transaction id comes from preferences under
        // transactionId::<pushMessageId>::<targetId>, with null as the default before decryption.
        val brandMsgTransactionId = ViewVisibilityUtils.decrypt(
            EncryptionVersion.VERSION_1,
            transactionPreferences?.getString(
                if (pushMessageId != null) "transactionId::$pushMessageId::$targetId" else null,
                null
            )
        )
        Logger.debug("ConversationUtils", "newOutboundMessage: $newOutboundMsg\nmsgType: ${msgType.name}")
        // Non-empty text starts the campaign task, whose callback receives the text, type, push
        // message and transaction id. Empty text, including after a parse error, removes any
        // existing outbound welcome message.
        if (!TextUtils.isEmpty(newOutboundMsg)) {
            val messages = components.messages
            val campaignTask = AsyncTask(ResultDispatcher(7, messages))
            campaignTask.callback = OutboundCampaignTask(
                this,
                targetId, newOutboundMsg, msgType, pushMessage,
                brandMsgTransactionId
            )
            campaignTask.execute()
        } else {
            Logger.debug(
                "ConversationUtils",
                "displayOutboundCampaignMessage: Removing existing outbound welcome message"
            )
            components.messages.removeOutboundWelcome().execute()
        }
    }

    /**
     * Starts one fetch per non-empty id, each with its own FetchConversationTask callback carrying
     * the shared parameters and the caller's callback. Empty ids are skipped, and a repeated id is
     * fetched once per occurrence.
     */
    fun fetchConversationsByIds(
        brandId: String,
        conversationIds: Array<String>, userType: UserType,
        errorMsgTo: String?, isRecovery: Boolean, isPolling: Boolean,
        callback: ConversationsCallback
    ) {
        for (conversationId in conversationIds) {
            if (!TextUtils.isEmpty(conversationId)) {
                val getConversation = components.conversationFetcher
                val task = getConversation.fetch(conversationId)
                task.callback = FetchConversationTask(
                    this, userType, conversationId,
                    errorMsgTo, brandId, isRecovery, (callback), isPolling
                )
                task.execute()
            }
        }
    }

    /**
     * An inner class, so it can reach the outer components and the ConversationUtils instance. It
     * pairs the welcome message with the quick-reply text chosen in addWelcomeMessage.
     */
    inner class SendResultCallback(
        val message: MessagingChatMessage,
        val quickReplies: String?
    ) : SendResultListener {
        /**
         * On success the stored message is updated first and then sent with its quick replies,
         * unless its state is OFFLINE, in which case only the offline listener is notified. On
         * failure, a task over the messages runs with a callback bound to the outer
         * ConversationUtils.
         */
        override fun onResult(isSuccess: Boolean) {
            if (isSuccess) {
                components.messages
                    .updateMessage(message, false)
                    .execute()
                val messageState = message.messageState
                if (messageState != OFFLINE) {
                    components.messages
                        .sendMessage(message, quickReplies)
                } else {
                    MessagingComponents.notifyOffline(
                        null,
                        components.messages.controller.offlineListener
                    )
                }
            } else {
                val messages = components.messages
                val getHashedHeaders = AsyncTask(A_2(8, messages))
                getHashedHeaders.callback = I_2(9, this@ConversationUtils)
                getHashedHeaders.execute()
            }
        }

    }
}
