/*
 * Routes several callback interfaces through one class that holds an untyped target and payload.
 * Each override casts both to the pair of types that callback expects, so passing the wrong pair
 * to an override throws ClassCastException. The overrides do different jobs: one looks up an entry
 * by id, one updates message statuses, one loads a dialog row, and one may schedule a
 * welcome-message request.
 */
package app.messaging.task

import alerts.AlertBannerLambda
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.evdedex.infra.LocalBroadcastReceiver
import app.messaging.db.ConversationStore
import logging.Logger
import storage.AsyncTask
import java.util.concurrent.TimeUnit

// Shared callback holder: each override reads its own kind of target and payload.
internal class DispatchTask(
    private val target: Any,
    private val payload: Any
) : AlertBannerLambda.Task,
    LocalBroadcastReceiver.b_2,
    AsyncTask.RequestResultListener,
    AsyncTask.RequestCallback {
    override fun d(context: Context?, intent: Intent?) {
        val fetchHistoryTask = target as com.evdedex.messaging.commands.tasks.a_2
        val consId = payload as String
        // The payload string is the key; when the map has no entry for it, the null-safe call
        // below does nothing.
        val conversation = fetchHistoryTask.g.f[consId]

        conversation?.b()
    }

    override fun execute(): Any? {
        // This bare cast smart-casts the private val target, so the loop below can use
        // metricsStore without casting again.
        target as ChallengeData

        (payload as Map<*, *>).forEach { (messageId, type) ->
            target.metricsStore.updateStatus(
                (type as Int).toLong(),
                LogEventDropped.Reason.INVALID_PAYLOD,
                messageId as String
            )
        }
        // Statuses are updated as a side effect, and the result is always null.
        return null
    }

    override fun findDialog(): Any? {
        // The payload is passed as the bound id argument rather than joined into the SQL; a null
        // cursor makes the method return null.
        return (target as ConversationStore).dbHelper.rawQuery("select * from dialogs where dialog_id = ?", arrayOf(payload as String))?.let{
            return@let ConversationStore.readDialog(it)
        }
    }

    override fun onResult(result: Any?) {
        val conversationUtils = target as com.evdedex.messaging.model.b_2
        val conversationId = payload as String
        val welcomeText = result as String?
        val exists = conversationUtils.a.c.m.a(conversationId)
        // A request is made only when the welcome text is null or empty and the existence check on
        // the id returned false.
        if (TextUtils.isEmpty(welcomeText) && !exists) {
            Logger.log("ConversationUtils", "addWelcomeMessage: Requesting welcome message")
            val loader = conversationUtils.a.y
            if (loader != null) {
                // Holding the loader's lock makes reading the delay, building the request and
                // scheduling it one step.
                synchronized(loader) {
                    val delay = (loader.d.invoke() as Number).toLong()
                    val request = com.evdedex.messaging.wm.b_2.a_2(conversationId, loader.b)
                    // A delay of zero or less runs the request at once. A delay of 3 runs it after
                    // 3 seconds and keeps its future in the loader's list.
                    if (delay <= 0L) {
                        loader.e.execute(request)
                    } else {
                        val futures = loader.f
                        val future = loader.e.schedule(request, delay, TimeUnit.SECONDS)
                        futures.add(future)
                    }
                }
            }
        }
    }
}
