/*
 * Handles socket responses of type "ms.MessagingEventNotification". Each JSON payload is parsed
 * into an EventBatch, and isComplete passes its entries to the messages handler, along with a
 * MessageEventListener for the dialog. setDependencies must be called before isComplete or
 * getDependencies, because the lateinit field throws if it is read before it is set. Per-dialog
 * flags in the task status holder record whether a subscribe call is waiting for an event and
 * whether history has been loaded.
 */
package app.conversation

import android.os.Bundle

import com.evdedex.infra.errors.ErrorCode
import logging.Logger

import messaging.events.EventBatch
import messaging.response.MessagingComponents

import app.socket.BaseSocketRequest
import app.socket.ResponseHandler

import utils.AppUtils

import org.json.JSONException
import org.json.JSONObject

class MessagingEventNotificationHandler : ResponseHandler<Any, BaseSocketRequest<*, *>>() {

    private lateinit var dependencies: MessagingComponents

    fun setDependencies(dependencies: MessagingComponents){
        this.dependencies = dependencies
    }

    fun getDependencies() = dependencies

    override fun getMessageType(): String? {
       return "ms.MessagingEventNotification"

    }

    override fun parseResponse(jsonObject: JSONObject): Any? {
        return try {
            EventBatch(jsonObject)
        } catch (e: JSONException) {
            Logger.error("MessagingEventNotificationHandler", ErrorCode.ERR_00000056, "Error parsing JSON", e)
            // A malformed payload yields null after logging, instead of throwing.
            null
        }
    }

    override fun isComplete(obj: Any): Boolean {
        val events: EventBatch = obj as EventBatch
        if(events.entries.isEmpty())
            return  true
        // Every entry in the batch is treated as belonging to the first entry's dialog.
        val dialogId: String =  events.entries.first().dialogId

        dependencies.taskStatusHolder.let {
            val wasThereSubscribeCall =
                it.subscribeCalls[dialogId] == true

            if (wasThereSubscribeCall) {
                Logger.info("SubscriptionManager", "onReceivedEvent! sending intent notification received for dialogId: $dialogId")
                Bundle().apply {
                    putBoolean("TASK_SUCCESS", true)
                    AppUtils.sendBroadcast(this, "MESSAGE_EVENT_COMPLETED$dialogId")

                }
                //Reset status so that another intent won't be broadcasted
                it.subscribeCalls[dialogId] = false
            }
            // historyLoaded is read before it is set, so processEvents gets false for the first
            // batch of a dialog and true for every later one.
            val historyLoaded = it.historyLoaded[dialogId] ?: false
            it.historyLoaded[dialogId] = true
            dependencies.messagesHandler.processEvents(dialogId, events.entries, wasThereSubscribeCall, historyLoaded, MessageEventListener(this, events, dialogId ))
        }

        // Always returns true, including for an empty batch.
        return true
    }
}
