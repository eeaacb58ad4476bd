/*
 * Runs one of several deferred actions chosen by kind, casting first and second to the types that
 * branch needs. The branches wait for a surface's termination and rethrow any failure together
 * with its state, deliver a retrieved typeface, drop an operation from two collections, and invoke
 * an entry callback. Others merge messages into a loader, close a brand's pending conversations,
 * and load that brand's newest open or pending dialog. The two database branches pass enum
 * ordinals as strings in their selection arguments.
 */
package androidx.camera.camera2.internal.compat

import android.content.ContentValues
import android.graphics.Typeface
import androidx.camera.core.S_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.fragment.app.SpecialEffectsController
import callbacks.EntryCallback
import font.FontResources
import app.messaging.db.ConversationRepository
import app.messaging.db.ConversationStore
import app.messages.list.MessagesAsListLoader
import logging.Logger
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.DialogState
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import java.util.ArrayList

/**
 * Runnable encapsulating one dispatched action. The variant is selected by [kind]; the
 * remaining arguments capture whatever the action needs.
 */
class DeferredTaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> throw NullPointerException()
            1 -> run {
                val receiver = first as DeferrableSurface
                val callStackTrace = second as String?
                try {
                    // Any exception from get() or from the call after it goes to the catch below.
                    // The catch logs the call-site stack trace captured in second, then rethrows
                    // with the original exception as the cause.
                    receiver.e.get()
                    // decrementAndGet passes on the value after the decrement; for example, 3
                    // becomes 2 and 2 is what gets passed.
                    receiver.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated")
                } catch (e: Exception) {
                    S_2.b("DeferrableSurface", "Unexpected surface termination for $receiver\nStack Trace:\n$callStackTrace")
                    // The message reads receiver.c and receiver.b while the lock on receiver.a is
                    // held.
                    synchronized(receiver.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                receiver, receiver.c, receiver.b
                            ),
                            e
                        )
                    }
                }
            }
            2 -> run {
                val receiver = first as FontResources.FontCallback
                val typeface = second as Typeface
                FontResources.FontCallback.notifyRetrieved(receiver, typeface)
            }
            3 -> run {
                val receiver = first as SpecialEffectsController
                val operation = second as SpecialEffectsController.a_2
                receiver.b.remove(operation)
                receiver.c.remove(operation)
            }
            // Only the entry's key is used and its value is ignored; a key that is not an
            // EntryCallback throws ClassCastException.
            4 -> ((first as Map.Entry<*, *>).key as EntryCallback).call()
            5 -> (first as MessagesAsListLoader).mergeMessages((second as ArrayList<*>), false)
            6 -> run {
                val repository = first as ConversationRepository
                val brandId = second as String
                val values = ContentValues().apply {
                    put("state", ConversationState.CLOSE.ordinal)
                }
                // Only rows that are in the PENDING state for this brand move to CLOSE. Because
                // states are stored as ordinals, the PENDING ordinal is passed as a string
                // argument.
                val selectionArgs = arrayOf(ConversationState.PENDING.ordinal.toString(), brandId)
                val affectedRows = repository.database.update(values, "state =? AND brand_id = ?", selectionArgs)
                Logger.i("AmsConversations", "Updated " + affectedRows + " pending conversation as Closed on DB")
            }
            7 -> run {
                val store = first as ConversationStore
                val brandId = second as String
                val selectionArgs = arrayOf(brandId, DialogState.OPEN.ordinal.toString(), DialogState.PENDING.ordinal.toString())
                // The order by _id desc limit 1 clause returns at most one row, the newest open or
                // pending dialog for this brand id, so the loop body runs zero or one time.
                val cursor = store.database.query(null, "target_id=? and state in (?, ?) order by _id desc limit 1", selectionArgs, null)
                for (dialogV2 in ConversationStore.fromCursor(cursor)) {
                    Logger.i("AmsDialogs", "Setting current dialog for $brandId. dialog id = ${dialogV2.dialogId}")
                    // When no dialog matches, neither the active target nor the current dialog
                    // changes. When one does, both are set before release is called on it.
                    store.setActiveTarget(brandId)
                    store.setCurrentDialog(dialogV2)
                    ConversationStore.release(dialogV2)
                }
            }
            else -> run {
                val type = MonitoringErrorType.ACCDN_ERROR
                throw NullPointerException()
            }
        }
    }
}
