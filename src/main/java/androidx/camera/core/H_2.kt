/*
 * Runs one queued action whose target depends on kind: each branch casts runnable to the type it
 * expects and acts on it, and any kind outside 0 to 9 falls to the Qualtrics branch. Whoever
 * builds an instance must pair kind with a matching runnable, or run throws ClassCastException.
 */
package androidx.camera.core

import android.view.MotionEvent
import androidx.compose.material.ripple.i_2
import androidx.compose.ui.platform.AndroidComposeView
import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController
import com.evdedex.infra.messaging_ui.fragment.u_2
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import com.evdedex.infra.model.types.ChatState
import com.evdedex.infra.network.socket.SocketState
import com.qualtrics.digital.Qualtrics
import logging.Logger
import app.messages.list.MessagesAsListLoader
import render.Renderer
import app.socket.SocketHandler

/**
 * Runnable, выполняющий над объектом runnable одно из действий, выбранное по kind.
 */
class H_2(val kind: Int, val runnable: Any) : Runnable
{

    override fun run()
    {

        // kind is only read here, so one class can serve as the Runnable for many unrelated
        // targets.
        when (kind)
        {
            0 ->
            {
                val pendingCallHolder = runnable as F_2
                // All reads and writes of w and v happen under u's lock, so another thread that
                // takes the same lock sees a consistent pair.
                synchronized(pendingCallHolder.u) {
                    pendingCallHolder.w = null

                    pendingCallHolder.v?.let {
                        // v is cleared before f is called, so the same value is passed to f at
                        // most once even if this runs again.
                        pendingCallHolder.v = null
                        pendingCallHolder.f(it)
                    }

                }
            }

            1 ->
            {
                val connectTask = runnable as Renderer.ConnectTask
                connectTask.run()
            }

            2 ->
            {
                val renderer = runnable as i_2
                i_2.a(renderer)
            }

            3 ->
            {
                val owner = runnable as AndroidComposeView
                // The flag is reset before the check, so it stays false even when the exception
                // below is thrown.
                owner.D0 = false
                val lastMatchingEvent = owner.x0!!
                // x0 must be set by the time this runs; the code throws NullPointerException if it
                // is null, and throws IllegalStateException for any last event other than
                // hover-exit.
                if (lastMatchingEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT)
                {
                    owner.M(lastMatchingEvent)
                } else
                {
                    val message = "The ACTION_HOVER_EXIT event was not cleared."
                    throw IllegalStateException(message)
                }
            }

            4 ->
            {
                val callback = runnable as Function0<*>
                callback.invoke()
            }

            5 ->
            {
                val connectionStatusController  = runnable as ConnectionStatusController

                // a is changed from 1 to 2 before c and g run, so a second run of this task does
                // nothing.
                if (connectionStatusController.a == 1)
                {
                    connectionStatusController.a = 2
                    connectionStatusController.c()
                    connectionStatusController.g()
                }
            }

            6 ->
            {
                val fragment = runnable as u_2
                val p = u_2.p
                Logger.debug("SecuredFormFragment", "restoreOriginalOrientation: oldOrientation = " + fragment.n)
                // The saved value n is written back to the activity, so requireActivity throws if
                // the fragment is no longer attached.
                fragment.requireActivity().requestedOrientation = fragment.n
                fragment.j.g()
            }

            7 ->
            {
                val amsEnterMessage = runnable as AmsEnterMessage
                val w0 = AmsEnterMessage.w0
                Logger.debug(
                    "AmsEnterMessage",
                    "onAfterChangedText: Setting state to 'Not Typing'"
                )
                // Q is stored first and then passed to s, so the field and the reported state
                // match.
                amsEnterMessage.Q = ChatState.ACTIVE
                amsEnterMessage.s(amsEnterMessage.Q)
            }

            8 ->
            {
                MessagesAsListLoader.refreshQuickReplies(runnable as MessagesAsListLoader)
            }
            9 ->
            {
                val socketWrapper = (runnable as SocketHandler).socketWrapper
                Logger.debug("SocketWrapperOK", "Socket disconnect was called")
                // When webSocket is null nothing happens at all, including the CLOSING state
                // change.
                if (socketWrapper.webSocket != null)
                {
                    (socketWrapper.handler as SocketHandler).onStateChanged(SocketState.CLOSING)
                    // Listeners get CLOSING before close is called; 1000 is the WebSocket standard
                    // code for a normal closure.
                    socketWrapper.webSocket!!.close(1000, "Disconnected by device")
                }
            }

            else ->
            {
                Qualtrics.d(runnable as Qualtrics)
            }

        }
    }


}
