/*
 * Bundles several unrelated deferred actions into one Runnable: the kind fixed at construction
 * picks the branch that run() executes, and target and argument are cast to whatever types that
 * branch expects. No state is shared between branches or kept between calls, since each run reads
 * only the three constructor values and the objects they refer to. A kind that does not match its
 * operands fails at run time with a ClassCastException from the first cast in the branch. Kind 4
 * has no branch of its own and, like any value above 8, falls to the final else case.
 */
package androidx.camera.camera2.internal

import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import callback.ResultCallback
import checks.StateChecks
import com.google.android.gms.internal.mlkit_vision_common.f5_2
import com.launchdarkly.sdk.android.g0_2
import com.evdedex.api.response.types.ConversationState
import com.evdedex.infra.network.socket.SocketState
import com.qualtrics.digital.IQualtricsProjectInitializationCallback
import com.qualtrics.digital.Qualtrics
import app.messaging.db.ConversationData
import app.messaging.db.ConversationRepository
import app.dialog.DialogPayload
import futures.FuturePropagation
import logging.Logger
import app.socket.SocketHandler
import app.socket.SocketWrapper
import strings.StringBuilders
import worker.WorkerTask

/**
 * All three values are read-only, so running the same instance again repeats the same action on
 * the same objects.
 */
class q_2(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run()
    {
        when (kind)
        {
            // Kind 0 calls control.q() once, on the running thread, before the future is built. It
            // then passes that future, the optional completer and the flag true to
            // FuturePropagation.
            0 -> {
                val control = target as w_2
                val completer = argument as CallbackToFutureAdapter.a_2?
                val task = control.q()
                FuturePropagation.propagate(true, CallbackToFutureAdapter.a(r_2(control, task)), completer, f5_2.j())
            }
            1 -> {
                val camera = target as Camera2CameraImpl
                // Only the raw List type is checked at run time, and each element is cast again
                // inside the loop.
                val useCases = argument as List<Camera2CameraImpl.g_2>
                val list: MutableList<String?> = java.util.ArrayList()
                val iterator: Iterator<*> = useCases.iterator()
                while (iterator.hasNext()) {
                    val useCaseInfo = iterator.next() as Camera2CameraImpl.g_2
                    // Only ids for which a_5.d(...) is true are removed from a_5.b and collected.
                    // If every use case is already detached, the list stays empty and the whole
                    // block below is skipped, with no logging or state change.
                    if (camera.a_5.d(useCaseInfo.d())) {
                        camera.a_5.b.remove(useCaseInfo.d())
                        list.add(useCaseInfo.d())
                    }
                }
                if (!list.isEmpty()) {
                    camera.r("Use cases [" + TextUtils.join(", ", list) + "] now DETACHED for camera", null)
                    camera.k()
                    // When a_5.c() is empty, the flag at h.l.c is cleared. Otherwise K() runs for
                    // the use cases that remain.
                    if (camera.a_5.c().isEmpty()) {
                        camera.h.l.c = false
                    } else {
                        camera.K()
                    }
                    // An empty a_5.b() after removal closes the camera. Otherwise the remaining
                    // use cases are reworked, and z() is called only if the state is OPENED.
                    if (camera.a_5.b().isEmpty()) {
                        camera.h.i()
                        camera.C()
                        camera.h.o(false)
                        camera.p = camera.x()
                        camera.r("Closing camera.", null)
                        // The close depends on the current state. OPENED or CONFIGURED moves to
                        // CLOSING and calls p(). PENDING_OPEN requires k to be null and returns to
                        // INITIALIZED. OPENING or REOPENING moves to CLOSING.
                        when (camera.e) {
                            Camera2CameraImpl.InternalState.OPENED, Camera2CameraImpl.InternalState.CONFIGURED -> {
                                camera.D(Camera2CameraImpl.InternalState.CLOSING)
                                camera.p()
                            }
                            Camera2CameraImpl.InternalState.PENDING_OPEN -> {
                                StateChecks.checkState(null, camera.k == null)
                                camera.D(Camera2CameraImpl.InternalState.INITIALIZED)
                            }
                            Camera2CameraImpl.InternalState.OPENING, Camera2CameraImpl.InternalState.REOPENING -> {
                                // i.a() is read before the state changes to CLOSING, and s() runs
                                // only when that earlier value was true.
                                val internal: Boolean = camera.i.a()
                                camera.D(Camera2CameraImpl.InternalState.CLOSING)
                                if (internal) {
                                    StateChecks.checkState(null, camera.w())
                                    camera.s()
                                }
                            }
                            else -> {
                                // Any other state, for example CLOSING or INITIALIZED, is only
                                // logged and left as it is.
                                camera.r("close() ignored due to being in state: " + camera.e, null)
                            }
                        }
                    } else {
                        camera.J()
                        camera.C()
                        if (camera.e == Camera2CameraImpl.InternalState.OPENED) {
                            camera.z()
                        }
                    }
                }
            }
            2 -> {
                target as androidx.camera.camera2.internal.compat.h_2.b_2
                // This branch always fails with a NullPointerException.
                throw NullPointerException()
            }
            // Kind 3 calls executor.a() in a finally block, so it runs even when command throws;
            // the exception still propagates afterwards.
            3 -> {
                val command = target as Runnable
                val executor = argument as androidx.room.C_2
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            // The Throwable is passed on as given and may be null.
            5 -> (target as WorkerTask).fail(argument as Throwable?)
            // Kind 6 closes the processor, clears a and k and logs, all inside source's monitor.
            // It invokes the optional callback only after the lock is released, so callback code
            // never runs while holding source.
            6 -> {
                val source = target as g0_2
                val callback = argument as ResultCallback?
                synchronized(source) {
                    val eventProcessor = source.a
                    if (eventProcessor != null) {
                        eventProcessor.close()
                    }
                    source.k = false
                    source.a = null
                    source.p.a("Stopped.")
                }
                if (callback != null) {
                    callback.onSuccess(null)
                }
            }
            // Kind 7 reuses an OPEN connection and opens a new wrapper only from INIT, ERROR or
            // CLOSED; any other state does nothing. When no connection exists, it only logs.
            7 -> {
                val socketHandler = target as SocketHandler
                val dialogPayload = argument as DialogPayload?
                val connection = socketHandler.connection
                if (connection == null) {
                    Logger.log("SocketHandler", "Can't handleConnect. Connection is closed.")
                } else {
                    val state = connection.getState()
                    Logger.log("SocketHandler", "handleConnect with state $state. ")
                    when (state) {
                        SocketState.OPEN -> socketHandler.handleAlreadyOpen()
                        SocketState.INIT, SocketState.ERROR, SocketState.CLOSED -> {
                            Logger.log("SocketHandler", "openConnection")
                            val socketWrapper = SocketWrapper()
                            // The wrapper gets its handler, and INIT is reported, before the
                            // wrapper is stored and connect starts.
                            socketWrapper.handler = socketHandler
                            socketHandler.onStateChanged(SocketState.INIT)
                            socketHandler.socketWrapper = socketWrapper
                            try {
                                socketWrapper.connect(dialogPayload)
                            } catch (e: IllegalArgumentException) {
                                Logger.logError("SocketHandler", "Error: ", e)
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Kind 8 matches state by the enum ordinal stored as a string and keeps the newest
            // row. Example: rows with _id 3 OPEN and _id 7 PENDING for the same target yield _id
            // 7.
            8 -> {
                val conversationRepository = target as ConversationRepository
                val targetId = argument as String?
                val query = conversationRepository.database.query(null,
                    "target_id=? and state in (?, ?) order by _id desc limit 1",
                    arrayOf(targetId, ConversationState.OPEN.ordinal.toString(), ConversationState.PENDING.ordinal.toString()),
                    null)
                val conversationData: ConversationData? = ConversationRepository.readConversation(query)
                // With no matching row, nothing is changed. Otherwise the order is prepare, then
                // set, then notify.
                if (conversationData != null) {
                    Logger.log("AmsConversations",
                        StringBuilders.concat("Setting current conversation for ", targetId, ". conversation id = ")
                            .append(conversationData.conversationId).toString())
                    conversationRepository.prepareCurrentConversation(targetId)
                    conversationRepository.setCurrentConversation(conversationData, targetId)
                    ConversationRepository.notifyCurrentConversation(conversationData)
                }
            }

            else -> Qualtrics.c(target as Qualtrics, argument as IQualtricsProjectInitializationCallback?)
        }
    }
}
