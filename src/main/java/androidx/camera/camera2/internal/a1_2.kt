/*
 * A tag-dispatched Runnable in which the tag a selects an action on the payload b, which is read
 * once into payload. Branches refresh message lists, mark history loading as failed, notify
 * conversation-closed listeners and run the startup database task. Any tag without its own branch,
 * including 2, falls to the DatabaseTask branch.
 */
package androidx.camera.camera2.internal

import analytics.ConnectionAnalytics
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import broadcast.LocalBroadcaster
import com.evdedex.infra.Infra
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView
import connection.DatabaseTask
import loader.HistoryCallback
import logging.Logger
import messaging.CallbackDispatcher
import results.ResultCallback
import threading.ThreadPool

class a1_2(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Runnable {
    override fun run() {
        val payload = this.b
        when (this.a) {
            0 -> {
                val target: d1_2 = payload as d1_2
                target.q(target)
            }
            1 -> {
                payload as androidx.room.u_2
                val list = emptyList<Any>()
                throw NullPointerException()
            }
            3 -> {
                val message: AmsEnterMessage = payload as AmsEnterMessage
                val w0 = AmsEnterMessage.w0
                message.t()
            }
            4 -> {
                val recyclerView: RecyclerView = payload as ChatMessageListRecyclerView
                val g = ChatMessageListRecyclerView.g
                // A RecyclerView without an adapter is left alone; otherwise the whole data set is
                // marked as changed.
                val adapter = recyclerView.getAdapter()
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val callback: HistoryCallback = payload as HistoryCallback
                Logger.debug(
                    "MessagesAsListLoader_LOAD",
                    "onHistoryFetchedFailed - resetting loading/ marking as failed"
                )
                val loader = callback.loader
                // historyFailed is set before refreshLoadingState so that the refresh sees the
                // failure.
                loader.historyFailed = true
                loader.refreshLoadingState()
            }
            6 -> {
                (payload as CallbackDispatcher).listener.onConversationFragmentClosed()
                val applicationContext: Context = Infra.instance.applicationContext
                val intent: Intent = Intent("LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION")
                LocalBroadcaster.getInstance(applicationContext.applicationContext).sendBroadcast(intent)
            }
            else -> {
                val task = payload as DatabaseTask
                val order = DatabaseTask.ORDER
                val brandId = task.brandId
                val messageStore = task.messageStore
                // Queues three store jobs on ThreadPool for the same brand id, covering messages,
                // conversations and dialogs, and this thread does not wait for them.
                ThreadPool.execute(j_2(8, messageStore, brandId))
                val conversationBrandId = task.brandId
                val conversationStore = task.conversationStore
                ThreadPool.execute(q_2(8, conversationStore, conversationBrandId))
                val dialogBrandId = task.brandId
                val dialogStore = task.dialogStore
                ThreadPool.execute(androidx.camera.camera2.internal.compat.w_2(7, dialogStore, dialogBrandId))
                // Messages are queried for the active dialog only when one exists and its id is
                // non-empty, and the result goes to ResultCallback(7).
                val dialog = dialogStore.getActiveDialog()
                if (dialog != null) {
                    val dialogId = dialog.dialogId
                    if (!TextUtils.isEmpty(dialogId)) {
                        val query = messageStore.findByDialog(dialogId)
                        query.onResult = ResultCallback(7)
                        query.execute()
                    }
                }
                // The logged time is databaseEnd minus databaseStart, so 400 and 520 give "task
                // time = 120 millis".
                ConnectionAnalytics.databaseEnd = System.currentTimeMillis()
                Logger.info(
                    "AmsConnectionAnalytics",
                    FlowTags.LOGIN,
                    O_2.b(
                        StringBuilder("DataBaseTask: task time = "),
                        ConnectionAnalytics.databaseEnd - ConnectionAnalytics.databaseStart,
                        " millis"
                    )
                )
                // Success is signalled right after the jobs are queued, not after they finish.
                task.callback.onTaskSuccess()
            }
        }
    }
}
