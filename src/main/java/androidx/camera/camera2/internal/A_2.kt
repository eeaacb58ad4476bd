/*
 * A_2 is one callback object that implements many unrelated listener interfaces, and b holds the
 * object each callback works on. Each interface method casts b to the single type it expects, so
 * an instance only works for the callback it was created for. Any other pairing fails with a
 * ClassCastException. The field a is read only by the broadcast handler d, where it picks between
 * a co-browse message branch and a connection-update branch. The other callbacks hand off to
 * fragments, the camera executor, the database helpers or the task executor.
 */
package androidx.camera.camera2.internal

import actions.ActionSource
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.digital.MainActivity
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment
import com.google.android.material.navigation.NavigationBarView
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.messaging.background.DownloadFileTask
import com.evdedex.messaging.commands.tasks.FetchConversationManager
import com.evdedex.messaging.model.AmsMessages
import core.MessagingFactory
import database.DatabaseCommand
import database.TaskExecutor
import logging.Logger
import store.BackgroundTask
import store.ConnectionUpdateCallback
import app.messaging.db.ConversationData
import store.ConversationUpdateTask
import store.DownloadedFileUpdate
import sync.CriticalSectionGuard
import tabtoggle.FTDSTabToggle
import tabtoggle.TabSelectionListener
import tasks.RefreshNotUpdatedConversationsTask
import java.util.concurrent.RejectedExecutionException

public class A_2(
    @JvmField public val a: Int,
    @JvmField public val b: Any?,
) :
    CallbackToFutureAdapter.Resolver<Any?>,
    NavigationBarView.OnItemSelectedListener,
    ActivityResultCallback<Any?>,
    TabSelectionListener,
    CriticalSectionGuard.Executable<Any?>,
    LocalBroadcastReceiver.b_2,
    BackgroundTask.Consumer<Void?>,
    DatabaseCommand.RequestCallback<Any?>,
    DatabaseCommand.RequestResultListener<Any?> {

    /**
     * The vararg params are ignored; the message and file row ids come from the DownloadFileTask
     * request held in b and are written through a DatabaseCommand on the shared AmsMessages.
     */
    override fun accept(vararg params: Void?) {
        val task = b as DownloadFileTask
        val messages = MessagingFactory.getInstance().controller.amsMessages
        val request = task.b
        val messageRowId = request.messageRowId
        val fileRowId = request.fileRowId
        DatabaseCommand(DownloadedFileUpdate(messages, messageRowId, fileRowId)).execute()
    }

    override fun onActivityResult(result: Any?) {
        // The raw result is cast to Boolean? and passed on together with the fragment held in b.
        RCDDepositFragment.onPermissionResult(b as RCDDepositFragment, result as Boolean?)
    }

    /**
     * The check itself runs as B_2 on the camera's executor c. The returned string only labels the
     * future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        val camera = b as Camera2CameraImpl
        try {
            camera.c.execute(B_2(0, camera, completer))
        } catch (e: RejectedExecutionException) {
            // If the executor has been shut down, the completer fails at once instead of leaving
            // the future never completed.
            completer.setException(
                RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down.")
            )
        }
        return "isMeteringRepeatingAttached"
    }

    /**
     * When a is 5, b is treated as the conversation fragment and the co-browse broadcast is
     * handled; every other value of a treats b as a ConnectionUpdateCallback.
     */
    override fun d(context: Context, intent: Intent) {
        val kind = a
        val target = b
        when (kind) {
            5 -> {
                val fragment = target as com.evdedex.infra.messaging_ui.fragment.i_2
                val automaticMessageKey = intent.getStringExtra("automaticMessageKey")
                val dialogId = intent.getStringExtra("dialogId")
                // The adapter is refreshed in full only when the broadcast has newMessages set and
                // both the RecyclerView and its adapter exist.
                if (intent.getBooleanExtra("newMessages", false)) {
                    val recyclerView: RecyclerView? = fragment.f
                    if (recyclerView != null && recyclerView.adapter != null) {
                        fragment.f.adapter!!.notifyDataSetChanged()
                    }
                    Logger.debug(
                        "ConversationFragment",
                        "CoBrowseLogic cobrowsefragment registerCobrowseReceivedReceiver received system message " +
                            Logger.mask(automaticMessageKey),
                    )
                }
                val activeDialogId = MessagingFactory.getInstance().controller.coBrowseState.activeDialogId
                Logger.debug(
                    "ConversationFragment",
                    "automaticMessageKey: " + Logger.mask(automaticMessageKey) + " for dialogId: " + dialogId,
                )
                // Removal requires a non-null active dialog id equal to the broadcast dialogId and
                // a key from the seven call-ended, declined, cancelled, not-joined or timeout
                // values. Once the ids match, the key extra must be present because it is
                // force-unwrapped.
                if (activeDialogId != null && activeDialogId == dialogId &&
                    (automaticMessageKey!! == "COLLABORATION_CALL_ENDED_BY_CONSUMER" ||
                        automaticMessageKey == "COLLABORATION_CALL_ENDED_BY_AGENT" ||
                        automaticMessageKey == "COLLABORATION_CALL_DECLINED" ||
                        automaticMessageKey == "COLLABORATION_CALL_CANCEL_INVITATION" ||
                        automaticMessageKey == "COLLABORATION_CALL_NOT_JOINED" ||
                        automaticMessageKey == "COLLABORATION_CALL_TIMEOUT" ||
                        automaticMessageKey == "COLLABORATION_CALL_ENDED")
                ) {
                    Logger.info(
                        "ConversationFragment",
                        "registerCobrowseReceivedReceiver: Remove CoBrows message from view",
                    )
                    val view: View? = fragment.f
                    if (view != null) view.post(j_2(5, view, dialogId))
                    // Clearing the active dialog id after posting the removal means a repeated
                    // broadcast for the same dialog no longer matches.
                    MessagingFactory.getInstance().controller.coBrowseState.activeDialogId = null
                }
                return
            }
            else -> {
                val callback = target as ConnectionUpdateCallback
                Logger.debug(
                    "SynchronizedAmsConnectionUpdateCallback",
                    "received BROADCAST_AMS_CONNECTION_UPDATE_ACTION - call connection update",
                )
                // The extra defaults to false, so a broadcast without it is logged but triggers no
                // connection update.
                if (intent.getBooleanExtra("BROADCAST_AMS_CONNECTION_UPDATE_EXTRA", false)) {
                    callback.onConnectionUpdate()
                }
                return
            }
        }
    }

    override fun execute(): Any? {
        return (b as ActionSource).getAction()
    }

    /**
     * Counts rows whose eventId is the fixed welcome key and whose serverSequence is the string
     * "-4". Any count above zero gives true, and any exception during the count gives false.
     */
    override fun perform(): Any? {
        val messages = b as AmsMessages
        val selectionArgs = arrayOf("KEY_WELCOME_DIALOG_ID-wm", (-4).toString())
        val hasEvent: Boolean = try {
            messages.dbHelper.count("eventId = ? AND serverSequence = ?", selectionArgs) > 0
        } catch (e: Exception) {
            false
        }
        return hasEvent
    }

    override fun onTabSelected(toggle: FTDSTabToggle, tab: FTDSTabToggle.SelectedTab) {
        ViewAllActivityFragment.onTabToggled(b as ViewAllActivityFragment, toggle, tab)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val mainActivity = b as MainActivity
        mainActivity.getTopLevelNavigationViewModel().selectTab(item.itemId)
        // Returning false tells NavigationBarView not to show the tapped item as selected by
        // itself; only the view model is told about the tab.
        return false
    }

    /**
     * For a null or empty list, only the up-to-date message is logged. Otherwise each conversation
     * whose id is already in refreshedConversationIds is skipped. Each remaining one gets its
     * in-progress counter reset, a ConversationUpdateTask posted and a fetch through the shared
     * manager. For example, with three conversations of which one was already refreshed, two tasks
     * are posted, yet the final log still reports 3, because it prints the list size.
     */
    override fun onResult(result: Any?) {
        val task = b as RefreshNotUpdatedConversationsTask
        val list = result as List<*>?
        val controller = task.controller
        // One FetchConversationManager serves the whole loop instead of one per conversation.
        val manager = FetchConversationManager(controller)
        if (list != null && list.size != 0) {
            for (conversation in list as List<ConversationData>) {
                val conversations = controller.conversations
                val conversationId = conversation.conversationId
                if (conversations.refreshedConversationIds.contains(conversationId)) {
                    androidx.activity.compose.d_2.g(
                        StringBuilder("Conversation is already been refreshed: "),
                        conversation.conversationId,
                        "RefreshNotUpdatedConversationsTask",
                    )
                    continue
                }
                androidx.activity.compose.d_2.g(
                    StringBuilder("refreshing conversation : "),
                    conversation.conversationId,
                    "RefreshNotUpdatedConversationsTask",
                )
                val id = conversation.conversationId
                val repository = controller.conversations
                val stored = repository.getConversation(id)
                if (stored != null) {
                    Logger.debug(
                        "AmsConversations",
                        "adding update request in progress for conversation: " + id + ", requests in progress: 0",
                    )
                    // The counter is reset only when the repository already holds the
                    // conversation; the update task is posted either way.
                    stored.requestsInProgress = 0
                }
                TaskExecutor.post(ConversationUpdateTask(repository, id))
                manager.i(conversation)
            }
            Logger.debug("RefreshNotUpdatedConversationsTask", "finished refreshing " + list.size + " conversations")
        } else {
            Logger.debug("RefreshNotUpdatedConversationsTask", "All conversation are up to date.")
        }
    }
}
