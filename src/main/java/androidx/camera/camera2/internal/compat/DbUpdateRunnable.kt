/*
 * Runs one of several deferred actions chosen by kind, casting first, second and third to the
 * types that branch needs. Two branches write to database tables through ContentValues updates,
 * with selection strings that use ? placeholders bound to argument arrays. The remaining branches
 * forward their arguments to other objects, ending with a monitoring task's error callback. After
 * writing, the message-state branch calls back into AmsMessages once per id.
 */
package androidx.camera.camera2.internal.compat

import android.content.ContentValues
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import com.launchdarkly.sdk.android.Z_2
import com.evdedex.api.response.types.TTRType
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import app.messaging.db.ConversationData
import app.messaging.db.ConversationRepository
import monitoring.MonitoringTask
import logging.Logger
import java.util.ArrayList
import java.util.Locale

/**
 * Runnable encapsulating one dispatched action. The variant is selected by [kind]; the
 * remaining arguments capture whatever the action needs.
 */
class DbUpdateRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // first is not read in this branch; null is passed in its place.
            0 -> b_2.a(null, second as CameraCaptureSession?, third as Surface?)
            1 -> (first as Z_2).e("LaunchDarkly", "anonKey_" + (second as com.launchdarkly.sdk.c_2).a, third as String?)
            2 -> run {
                val repository = first as ConversationRepository
                val type = second as TTRType
                val conversation = third as ConversationData
                val values = ContentValues().apply {
                    // The enum's ordinal is stored, so reordering TTRType constants would change
                    // how saved rows read back.
                    put("ttr_type", type.ordinal)
                }
                // Only rows whose conversation_id equals the conversation's id, converted to a
                // string, are updated.
                repository.database.update(values, "conversation_id=?", arrayOf(conversation.id.toString()))
            }
            3 -> run {
                val amsMessages = first as AmsMessages
                val ids = second as ArrayList<String>?
                val messageState = third as MessagingChatMessage.MessageState
                // A null or empty id list skips the database entirely and only logs the state.
                if (ids != null && !ids.isEmpty()) {
                    val messageValues = ContentValues()
                    messageValues.put("status", messageState.ordinal)
                    // Builds one placeholder per id. For three ids, the loop appends two ",?"
                    // after the first "?", giving " IN (?,?,?)", which matches the size of the
                    // argument array.
                    val messageIdParameters = StringBuilder(" IN (?")
                    for (i in 1 until ids.size) {
                        messageIdParameters.append(",?")
                    }
                    messageIdParameters.append(")")
                    val array = ids.toTypedArray()
                    // The selection becomes eventId IN (...) with the ids bound in order, and
                    // updated holds the number of affected rows.
                    val updated = amsMessages.a.update(messageValues, "eventId" + messageIdParameters.toString(), array)
                    Logger.i("AmsMessages", String.format(Locale.ENGLISH, "Updated %d messages on DB with state %s, eventId: %s", updated, messageState, ids))
                    // Each id is passed to amsMessages.I after the update, whether or not a row
                    // matched it.
                    for (element in array) {
                        amsMessages.I(element)
                    }
                } else {
                    Logger.i("AmsMessages", "updateMessagesState - Skip updated messages , eventID is empty. messageState = $messageState")
                }
            }
            else -> (first as MonitoringTask).callback.onError(second as MonitoringErrorType, third as Exception?)
        }
    }
}
