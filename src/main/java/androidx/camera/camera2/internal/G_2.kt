/*
 * Bundles several deferred actions into one Runnable, choosing the action by a and casting b and c
 * per branch, like the other selector runnables. Its largest branch, selector 6, is posted from
 * E_2 selector 8 with an offline manager and an active dialog, and it decides what happens to
 * stored offline messages. When none exist it calls m on the manager with the target id.
 * Post-survey dialogs are handled by the configured behavior. Other dialogs may first get a
 * welcome message and then pass their stored messages to p. The other branches mark a camera use
 * case inactive, invoke a picture request's callback, deliver a chat message and rethrow a
 * strict-mode violation.
 */
package androidx.camera.camera2.internal

import android.util.Log
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2
import com.evdedex.api.response.types.DialogType
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import app.messaging.db.DialogInfo
import handlers.ChatMessageListener
import logging.Logger
import pipeline.PictureRequest
import storage.BaseRepository
import java.util.Objects

/**
 * Runs one of several deferred actions; [a] selects the action, [b] and [c] are its arguments.
 */
class G_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * Secondary constructor for strict-mode violations. It fixes the selector to 3 and swaps the
     * order, storing the violation in b and the name in c, which is how branch 3 reads them.
     */
    constructor(name: String?, violation: Violation?) : this(3, violation, name)

    /**
     * Selectors above 6 all fall into the final branch.
     */
    override fun run() {
        when (a) {
            0 -> {
                val camera2CameraImpl = b as Camera2CameraImpl
                val useCaseName = c as String?
                camera2CameraImpl.r("Use case " + useCaseName + " INACTIVE", null)
                val attachInfos = camera2CameraImpl.a_5.b
                // The entry's d flag is cleared, and the entry is removed only when its c flag is
                // also false. For example, with d true and c false the entry is removed; with c
                // true it stays, with d now false.
                if (attachInfos.containsKey(useCaseName)) {
                    val attachInfo = attachInfos[useCaseName] as androidx.camera.core.impl.j0_2.a_2
                    attachInfo.d = false
                    if (!attachInfo.c) {
                        attachInfos.remove(useCaseName)
                    }
                }
                // J runs after the map has been updated, so it sees the entry already changed or
                // removed.
                camera2CameraImpl.J()
            }
            1 -> {
                b as androidx.camera.camera2.internal.compat.h_2.b_2
                throw NullPointerException()
            }
            2 -> {
                val request = b as PictureRequest
                request.verifyState()
                // A request with no callback stops here with IllegalStateException; otherwise the
                // callback is fetched again and its a method is called.
                if (request.callback() == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                val callback = request.callback()
                Objects.requireNonNull(callback)
                callback.a()
            }
            3 -> {
                val name = c as String?
                val violation = b as Violation
                // The violation is logged at error level with the name and then thrown from run,
                // so the thread executing this Runnable receives it unless the caller catches it.
                FragmentStrictMode.a
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation)
                throw violation
            }
            4 -> {
                b as androidx.window.area.d_2.b_2
                c as androidx.window.area.g_2
                throw NullPointerException()
            }
            5 -> (b as ChatMessageListener).onMessage(c as MessagingChatMessage?)
            6 -> {
                val manager = b as com.evdedex.messaging.offline.f_2
                val dialog = c as DialogInfo
                val brandId: String = dialog.brandId
                val messagesRepository = manager.d as com.evdedex.messaging.offline.d_2
                // a on the messages repository reports whether offline messages exist for the
                // brand. False skips all processing and only calls m with the target id.
                val hasOfflineMessages = messagesRepository.a(brandId)
                val targetId = dialog.targetId
                if (!hasOfflineMessages) {
                    Logger.debug("OfflineManager", "No offline messages found. Skipping offline messages processing.")
                    manager.m(targetId)
                } else {
                    val dialogType = dialog.dialogType
                    val table = messagesRepository.a
                    val delegate = manager.a
                    // Post-survey dialogs are handled according to the configured behavior.
                    if (dialogType == DialogType.POST_SURVEY) {
                        Logger.debug("OfflineManager", "Handling active PCS dialog.")
                        val deletedRows = table.delete(
                            "timeStamp = ? AND serverSequence = ? AND eventId = ?",
                            arrayOf("9223372036854775805", "-4", "KEY_WELCOME_DIALOG_ID-wm")
                        )
                        val messagesListener = messagesRepository.e
                        if (deletedRows > 0) {
                            (messagesListener as AmsMessages.a).`this$0`.r().e("KEY_WELCOME_DIALOG_ID-wm")
                        }
                        // The behavior value picks the handling. 0, and any unknown value, pass
                        // the dialog's stored messages to p. 1 deletes them and then calls e and
                        // m. 2 hands the dialog id to the delegate.
                        val behavior = delegate.pcsDialogBehavior()
                        when (behavior) {
                            0 -> {
                                val dialogId: String = dialog.dialogId
                                manager.p(dialog, manager.n(brandId, dialogId))
                            }
                            1 -> {
                                val dialogId: String = dialog.dialogId
                                // Rows are removed one at a time, and each deletion is followed by
                                // a notification with the same event id.
                                for (row in manager.n(brandId, dialogId)) {
                                    val eventId: String = row.a.i
                                    table.delete("eventId = ?", arrayOf(eventId))
                                    (messagesListener as AmsMessages.a).`this$0`.r().e(eventId)
                                }
                                val closedDialogId: String = dialog.dialogId
                                messagesRepository.e(closedDialogId)
                                manager.m(targetId)
                            }
                            2 -> {
                                val dialogId: String = dialog.dialogId
                                delegate.handlePcsDialog(dialogId)
                            }
                            else -> {
                                Logger.debug(
                                    "OfflineManager",
                                    "Unsupported PCS dialog behavior value: " + behavior + ". Sending messages as is"
                                )
                                val dialogId: String = dialog.dialogId
                                manager.p(dialog, manager.n(brandId, dialogId))
                            }
                        }
                        // Returning here keeps post-survey dialogs out of the welcome-message
                        // check and the final p call below.
                        return
                    }
                    // The welcome message is considered only while the last server sequence is
                    // zero or negative. For example, 0 or -1 enters this block, while 5 skips
                    // straight to p.
                    if (dialog.lastServerSequence <= 0) {
                        val dialogId: String = dialog.dialogId
                        if (!delegate.welcomeMessageEnabled()) {
                            Logger.debug("OfflineManager", "Offline welcome message is disabled.")
                        } else {
                            // The query looks for one row in either the welcome placeholder dialog
                            // or this dialog with sequence -4 or -5. A query error is logged and
                            // counted as no welcome message, so one may then be added.
                            val welcomeMessageExists = try {
                                table.query(
                                    null,
                                    "(dialogId = ? OR dialogId = ? ) AND (serverSequence = ? OR serverSequence = ? )",
                                    arrayOf("KEY_WELCOME_DIALOG_ID", dialogId, "-4", "-5"),
                                    "1"
                                ).use { it.moveToFirst() }
                            } catch (e: Exception) {
                                Logger.error("OfflineMessagesRepositoryImpl", "isOfflineWelcomeMessageExists", e)
                                false
                            }
                            if (welcomeMessageExists) {
                                Logger.debug("OfflineManager", "Offline welcome message was already added to database.")
                            } else {
                                val welcomeMessage = manager.e.a(brandId)
                                // With EVERY_CONVERSATION frequency the message is added without
                                // further checks; any other frequency goes through the
                                // conversation count below.
                                if (welcomeMessage.messageFrequency == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
                                    Logger.debug("OfflineManager", "Welcome message is set for every conversation. Processing...")
                                    delegate.addWelcomeMessage(welcomeMessage, brandId, dialogId)
                                } else {
                                    val conversationRepository: BaseRepository =
                                        manager.b as com.evdedex.messaging.offline.a_2
                                    // A welcome message for the first conversation only applies while fewer than two real conversations exist.
                                    val hasRealConversations = try {
                                        // The count excludes the two placeholder conversation ids.
                                        // A count of 2 or more suppresses the message, while 0 or
                                        // 1 adds it. A query error is logged and treated as fewer
                                        // than two, so the message is still added.
                                        conversationRepository.table.query(
                                            null,
                                            "conversation_id != ? AND conversation_id != ?",
                                            arrayOf("TEMP_CONVERSATION", "OFFLINE_CONVERSATION"),
                                            null
                                        ).use { it.count } >= 2
                                    } catch (e: Exception) {
                                        Logger.error(
                                            "OfflineConversationRepositoryImpl",
                                            "Error occurred while getting real conversation count",
                                            e
                                        )
                                        false
                                    }
                                    if (hasRealConversations) {
                                        Logger.debug("OfflineManager", "Welcome message should not be shown for this flow.")
                                    } else {
                                        Logger.debug(
                                            "OfflineManager",
                                            "Welcome message frequency is set to first conversation. Processing..."
                                        )
                                        delegate.addWelcomeMessage(welcomeMessage, brandId, dialogId)
                                    }
                                }
                            }
                        }
                    }
                    // Every non-post-survey path that found offline messages ends here. The
                    // dialog's stored messages are passed to p whether or not a welcome message
                    // was added above.
                    val activeDialogId: String = dialog.dialogId
                    manager.p(dialog, manager.n(brandId, activeDialogId))
                }
            }
            else -> {
                b as H7_2
                c as Exception
                MonitoringErrorType.IDP_ERROR
                throw NullPointerException()
            }
        }
    }
}
