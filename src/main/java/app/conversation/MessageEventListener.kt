/*
 * Handles the result of the dialog lookup that MessagingEventNotificationHandler starts for an
 * incoming event batch, and turns accept status and chat state events into agent typing updates.
 * For each matching entry, the same typing flag goes out two ways: as an "agent_typing" broadcast
 * that carries the originator id, and through the callback held in the handler's dependencies.
 * Entries of any other type are ignored.
 */
package app.conversation

import android.os.Bundle

import com.evdedex.api.response.model.Event
import com.evdedex.infra.ICallback
import com.evdedex.infra.model.types.ChatState

import messaging.events.EventBatch

import utils.AppUtils
import logging.Logger

import app.messaging.db.DialogInfo

/**
 * Callback that reports the agent typing state of the received events once the dialog is available.
 */
internal class MessageEventListener(
    private val handler: MessagingEventNotificationHandler,
    private val event: EventBatch,
    private val dialogId: String
) : ICallback<Any, Throwable> {
    override fun onSuccess(result: Any?) {
        // The cast throws ClassCastException if the lookup result is not a DialogInfo; the
        // dialog's target id is mapped to the requester's user id, which is used below to skip the
        // requester's own chat state.
        val dialogInfo = result as DialogInfo
        val deps = handler.getDependencies()
        val requesterId = deps.users.getUserId(dialogInfo.targetId)

        event.entries.forEach {
            Logger.w("MessagingEventNotificationHandler", "saving message in dialog $dialogId")
            val eventType = it.event.type
            when (eventType) {
                // An accept status event always clears typing, whoever sent it.
                Event.Types.AcceptStatusEvent -> {
                    Bundle().apply {
                        putBoolean("is_typing", false)
                        putString("originator_id", it.originatorId)
                        AppUtils.sendBroadcast(this, "agent_typing")
                    }
                    deps.callback.onAgentTyping(false)
                }
                Event.Types.ChatStateEvent -> {
                    val originatorId = it.originatorId
                    // Chat state from the requester is skipped, so only other participants' typing
                    // is reported.
                    if (originatorId != requesterId) {
                        // Only COMPOSING counts as typing; every other chat state reports false.
                        val isTyping =
                            when (it.event.chatState) {
                                ChatState.COMPOSING -> true
                                else -> false
                            }
                        Bundle().apply {
                            putBoolean("is_typing", isTyping)
                            putString("originator_id", originatorId)
                            AppUtils.sendBroadcast(this, "agent_typing")
                        }
                        deps.callback.onAgentTyping(isTyping)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onError(error: Throwable) {
        val exception =error as Exception
    }
}
