/*
 * Lets one class serve as several callback interfaces, casting target in each method to the object
 * that method works on. Only onResult reads kind; the other methods are reached through whichever
 * interface the caller uses. It navigates to a deep link from an activity result, hands a camera
 * completer to ActionRunnable kind 0, and shows a dialog on a local broadcast. It also records
 * dropped log events from a cursor, reads one encrypted message row, and applies a task or
 * database result to an upload or to the active dialog.
 */
package app.camera.control

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import com.dalvenia.mobilebanking.digital.MainActivity
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.messaging_ui.fragment.i_2
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.model.AmsMessages
import app.conversation.ExConversationChangeNotificationHandler
import crypto.EncryptionHelper
import database.DatabaseCommand
import dialog.NewUserDialog
import eventstore.EventStore
import log.Logger
import progressindicator.FTDSSpinner
import messaging.send.ImageMessageUpload
import app.messaging.db.DialogInfo
import tasks.TaskRunner

/**
 * One callback object serving several interfaces; [kind] selects the branch taken in [onResult].
 */
class ResultDispatcher(
    val kind: Int,
    val target: Any?
) : CallbackToFutureAdapter.Resolver<String>,
    ActivityResultCallback<ActivityResult>,
    TaskRunner.ResultListener<Any?>,
    EventStore.Function<Cursor, Any?>,
    LocalBroadcastReceiver.b_2,
    DatabaseCommand.QueryCallback<Any?>,
    DatabaseCommand.ResultCallback<Any?> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as MainActivity
        // -1 is Activity.RESULT_OK; a cancelled result, missing data or a missing
        // postPaperlessNavDestination extra does nothing, so the spinner is hidden only when
        // navigation follows.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                val destination = data.getStringExtra("postPaperlessNavDestination")
                if (destination != null) {
                    FTDSSpinner.hide()
                    val uri = Uri.parse(destination)
                    activity.navigate(NavDeepLinkRequest(uri, null, null))
                }
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<String>): Any? {
        val controller = target as CameraControlController
        // The completer is handed on to run on the controller's executor; the returned string is
        // the label CallbackToFutureAdapter attaches to the future for debugging.
        controller.executor.execute(ActionRunnable(0, controller, completer))
        return "clearCaptureRequestOptions"
    }

    override fun d(context: Context, intent: Intent) {
        val fragment: Fragment = target as i_2
        val fragmentManager = fragment.fragmentManager
        // A fragment with no fragment manager shows no dialog.
        if (fragmentManager != null) {
            val dialog = NewUserDialog()
            dialog.show(fragmentManager, "NewUserDialog")
        }
    }

    override fun apply(cursor: Cursor): Any? {
        val store = target as EventStore
        // The loop starts at the cursor's current position; each row gives a count from column 0
        // and a log source from column 1, recorded with the MESSAGE_TOO_OLD reason.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun query(): Any? {
        val messages = target as AmsMessages
        // Matches rows with serverSequence -5 in the dialog keyed KEY_WELCOME_DIALOG_ID; only the
        // first row's text is returned, decrypted with VERSION_1, and null comes back for a null
        // or empty cursor.
        val args = arrayOf<Any>(-5, "KEY_WELCOME_DIALOG_ID")
        val cursor = messages.database.rawQuery(
            "SELECT text FROM messages WHERE serverSequence =? AND dialogId =?",
            args
        )
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return EncryptionHelper.decrypt(
                        EncryptionVersion.VERSION_1,
                        cursor.getString(cursor.getColumnIndex("text"))
                    )
                }
            } finally {
                // Runs even when decryption throws, so the cursor is closed on every path that
                // opened one.
                cursor.close()
            }
        }
        return null
    }

    override fun onResult(result: Any?) {
        when (kind) {
            // Kind 6 expects a Long id: it is stored as localId before the hook, if present, is
            // told of the update with false as its last argument.
            6 -> {
                val item = target as ImageMessageUpload
                item.localId = result as Long
                item.hook?.onMessageUpdated(item.localId, item.uploadId, false)
            }
            else -> {
                // Every kind other than 6 lands here and expects a DialogInfo or null; null is
                // only logged.
                val item = target as ExConversationChangeNotificationHandler
                val dialog = result as DialogInfo?
                Logger.debug(
                    "ExConversationChangeNotificationResponseHandler",
                    "Current active dialog: $dialog"
                )
                if (dialog != null) {
                    val type =
                        if (dialog.type == -1) 0 else dialog.type
                    val messaging = item.messaging
                    messaging.dialogs.setActiveDialog(
                        messaging,
                        item.brandId,
                        dialog.dialogId,
                        dialog.consumerId,
                        type,
                        true
                    )
                }
            }
        }
    }
}
