/*
 * Packs many deferred actions into one Runnable: the kind given at construction picks a branch in
 * run, and target and argument are cast there to the types that branch expects. A mismatched pair
 * therefore fails with ClassCastException only when run executes, not when the object is built.
 * The branches complete a camera future, process an image capture and post its result or error,
 * set or clear view tags for a motion transition, load messages for a chat list, announce a
 * resolved conversation, and delete a stored user. Any kind outside 0 to 8 falls through to the
 * user deletion.
 */
package app.camera.control

import android.content.Intent
import android.view.View
import androidx.camera.camera2.internal.j_2
import androidx.camera.camera2.internal.u_2
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.g0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.v_2
import broadcast.BroadcastManager
import com.brarario.feature.zelle.fragments.ContactsListFragment
import com.google.android.gms.internal.mlkit_vision_common.f5_2
import com.evdedex.api.sdk.LPConversationData
import com.evdedex.infra.Infra
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView
import database.DatabaseCommand
import kotlin.jvm.internal.Ref
import log.Logger
import messaging.ConversationEventNotifier
import messaging.MessagingFactory
import pipeline.ImageProcessor
import requests.RequestRunner
import store.MessageQuery
import store.UsersStore

/**
 * Runnable whose [kind] selects which deferred action runs on [target] with [argument].
 */
class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 is what ResultDispatcher.attachCompleter schedules on the controller's
            // executor, so the completer reaches the controller on that executor's thread.
            0 -> return (target as CameraControlController).setCompleter(argument as CallbackToFutureAdapter.Completer<String>)
            1 -> return (target as SurfaceRequest.d_2).a(argument as SurfaceRequest.c_2)
            2 -> {
                var imageCaptureException: ImageCaptureException
                val processor = target as ImageProcessor
                val request = argument as ImageProcessor.Request
                val captureCallback = request.callback()
                // Each handled outcome ends with one task posted to the executor from f5_2.y():
                // j_2 with the image on success, u_2 with an ImageCaptureException otherwise.
                try {
                    val image = processor.process(request)
                    f5_2.y().execute(j_2(2, captureCallback, image))
                    return
                } catch (e: ImageCaptureException) {
                    imageCaptureException = e
                } catch (e: OutOfMemoryError) {
                    imageCaptureException = ImageCaptureException(
                        0,
                        "Processing failed due to low memory.",
                        e
                    )
                } catch (e: RuntimeException) {
                    imageCaptureException = ImageCaptureException(0, "Processing failed.", e)
                }
                f5_2.y().execute(u_2(4, captureCallback, imageCaptureException))
                return
            }
            3 -> {
                val transition = target as v_2
                val views = argument as Array<View>
                var i = 0
                // A key of -1 skips that step; otherwise every view gets key p set to the current
                // nanoTime and then key q set to null, so if p equals q the clear wins because it
                // runs second.
                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q != -1) {
                    val length = views.size
                    while (i < length) {
                        views[i].setTag(transition.q, null)
                        i++
                    }
                }
                return
            }
            4 -> {
                target as androidx.room.u_2
                argument as String
                throw NullPointerException()
            }
            5 -> {
                ContactsListFragment.addContactListHeader(target as ContactsListFragment, argument as Ref.ObjectRef<*>)
                return
            }
            6 -> {
                val runner = target as RequestRunner
                val value = argument as String
                // Any Exception from the handler is passed to runner.onError instead of
                // propagating out of run.
                try {
                    runner.handler.handle(value)
                    return
                } catch (e: Exception) {
                    runner.onError(e)
                    return
                }
            }
            7 -> {
                val view = target as ChatMessageListRecyclerView
                val text = argument as String
                val adapter = view.a
                // Without an adapter nothing is queried and decorations are not invalidated.
                if (adapter != null) {
                    val loader = adapter.loader
                    val store = MessagingFactory.getInstance().messaging.messageStore
                    // The query for text runs against the shared message store, and the g0_2
                    // callback is given the loader and the same text.
                    val command = DatabaseCommand(MessageQuery(store, text))
                    command.resultCallback = g0_2(4, loader, text)
                    command.execute()
                    view.invalidateItemDecorations()
                }
                return
            }
            8 -> {
                val handler = target as ConversationEventNotifier
                val data = argument as LPConversationData
                // Listeners are called through all three overloads, with no argument, the close
                // reason and the full data, before the same data goes out as a parcelable extra in
                // a broadcast.
                handler.listener.onConversationResolved()
                handler.listener.onConversationResolved(data.closeReason)
                handler.listener.onConversationResolved(data)
                val applicationContext = Infra.instance.getApplicationContext()
                val intent = Intent("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION")
                intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", data)
                BroadcastManager.getInstance(applicationContext.getApplicationContext()).sendBroadcast(intent)
                return
            }
            else -> {
                val users = target as UsersStore
                // A null argument becomes the string "null" through toString, so the delete still
                // runs, matching originatorId against that text.
                val args = arrayOf((argument as String?).toString())
                // Only a result of -1 takes the not-found branch; every other value logs the
                // deletion.
                if (users.database.delete("originatorId=?", args) == -1) {
                    Logger.debug(
                        "AmsUsers",
                        "Could not find old consumer user"
                    )
                } else {
                    Logger.debug("AmsUsers", "Deleted old consumer user")
                }
                return
            }
        }
    }
}
