/*
 * Packs ten deferred actions into one Runnable: a picks the action, and b and c are cast to that
 * action's argument types, with any selector above 8 taking the last branch. The actions report a
 * session error to a camera listener, forward a capture session to a compat state callback, and
 * invoke a picture request's callback. Others enqueue into a lifecycle dispatch queue, run a
 * runnable directly, and dispatch a structured content link click. The rest report a
 * query-messages task error, load a URL, insert a pending conversation row and deliver an
 * engagement response.
 */
package androidx.camera.camera2.internal

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import androidx.camera.core.impl.SessionConfig
import com.evdedex.infra.Infra
import com.evdedex.messaging.SocketTaskType
import concurrency.RunnableExecutor
import db.ConversationInfo
import app.messaging.db.ConversationStore
import engagement.EngagementFetcher
import engagementdata.EngagementWithSession
import engagementresponse.EngagementResponse
import handlers.BaseSocketHandler
import handlers.QueryMessagesHandler
import localbroadcast.BroadcastSender
import logging.Logger
import pipeline.PictureRequest
import requests.UrlLoader
import storage.BaseRepository
import structuredcontent.LinkClickDispatcher
import java.util.Objects

/**
 * Runs one of several deferred actions; [a] selects the action, [b] and [c] are its arguments.
 */
class I_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val errorListener = b as SessionConfig.c_2
                SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
                errorListener.a()
            }
            1 -> {
                val stateCallback = b as androidx.camera.camera2.internal.compat.h_2.b_2
                val session = c as CameraCaptureSession?
                androidx.camera.camera2.internal.compat.d_2.b(stateCallback, session)
            }
            2 -> {
                val request = b as PictureRequest
                val results = c as androidx.camera.core.K_2.g_2?
                val callback = request.callback()
                Objects.requireNonNull(callback)
                // The callback and the results must both be non-null or requireNonNull throws
                // NullPointerException before b is called; b receives no arguments.
                Objects.requireNonNull(results)
                callback.b()
            }
            3 -> {
                val dispatchQueue = b as androidx.lifecycle.j_2
                val runnable = c as Runnable
                // offer returns false when the queue cannot take the runnable, and check turns
                // that into IllegalStateException with this message. a is reached only after a
                // successful enqueue.
                check(dispatchQueue.d.offer(runnable)) { "cannot enqueue any more runnables" }
                dispatchQueue.a()
            }
            4 -> {
                val runnable = c as Runnable?
                b as RunnableExecutor
                // The runnable runs synchronously on the thread executing this action, and a null
                // c ends in NullPointerException.
                runnable!!.run()
            }
            5 -> {
                val linkDispatcher = b as LinkClickDispatcher
                val link = c as String?
                linkDispatcher.listener.onStructuredContentLinkClicked(link)
                // The listener is notified before the broadcast is sent, and both receive the same
                // link string, which may be null.
                val applicationContext: Context = Infra.instance.applicationContext
                val intent = Intent("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED")
                intent.putExtra("LP_LINK_URI_EXTRA", link)
                BroadcastSender.of(applicationContext.applicationContext).send(intent)
            }
            6 -> {
                val handler: BaseSocketHandler = b as QueryMessagesHandler
                val intent = c as Intent
                // The error text comes from the TASK_ERROR_MESSAGE extra. If that extra is absent,
                // the Exception has a null message but is still reported as a QUERY_MESSAGES task
                // error.
                val errorMessage = intent.getStringExtra("TASK_ERROR_MESSAGE")
                val error = Exception(errorMessage)
                handler.taskListener.onTaskError(SocketTaskType.QUERY_MESSAGES, error)
            }
            7 -> {
                val loader = b as UrlLoader
                val requestUrl = c as String
                loader.load(requestUrl)
            }
            8 -> {
                val repository: BaseRepository = b as ConversationStore
                val conversation = c as ConversationInfo
                val values = ContentValues()
                values.put("brand_id", conversation.brandId)
                values.put("target_id", conversation.targetId)
                values.put("conversation_id", conversation.conversationId)
                // State and TTR type are stored by enum ordinal, so reordering either enum changes
                // how existing rows decode.
                values.put("state", conversation.state.ordinal)
                values.put("ttr_type", conversation.ttrType.ordinal)
                values.put("request_id", conversation.requestId)
                // A new pending conversation starts with an unread count of -1 and the current
                // wall-clock time in milliseconds as its start timestamp.
                values.put("unread_msg_count", -1)
                values.put("start_timestamp", System.currentTimeMillis())
                repository.table.insert(values)
                Logger.debug("AmsConversations", "create New Pending Conversation - tempID = " + conversation.conversationId)
                // Listeners are notified only after the insert call has returned.
                ConversationStore.notifyConversationCreated(conversation)
            }
            else -> {
                val fetcher = b as EngagementFetcher
                val engagement = c as EngagementWithSession
                // The engagement is wrapped in a response and handed to the fetcher's success
                // callback on the thread running this action.
                val response = EngagementResponse(engagement)
                fetcher.callback.onSuccess(response)
            }
        }
    }
}
