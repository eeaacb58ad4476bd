/*
 * Runs one of nine actions chosen by value, each casting vt to the type that action needs, so
 * value and vt must be passed as a matching pair or run throws ClassCastException. The last action
 * passes the message's pending task and data to the scheduler.
 */
package tasks

import android.content.Context
import androidx.core.util.Consumer
import app.requests2.MessageData
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.google.android.material.search.SearchView
import com.evdedex.infra.messaging_ui.fragment.i_2
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.u_2
import com.evdedex.messaging.network.http.f_2

internal class TaskRunnable(val value: Int, val vt: Any) : Runnable {
    override fun run() {
        // Any value that is negative or above 7 reaches the else branch.
        when (value) {
            0 -> {
                ((vt as androidx.camera.view.c_2.a_2) as CameraViewCallback).notifyCallback()
            }

            1 -> {
                androidx.profileinstaller.h_2.b(
                    vt as Context,
                    androidx.profileinstaller.g_2(0),
                    androidx.profileinstaller.h_2.a,
                    false
                )
            }

            2 -> {
                (vt as Consumer<androidx.window.layout.h_2>).accept(androidx.window.layout.h_2(emptyList()))
            }

            3 -> {
                ReceiveCodeOOBFragment.runOobVerify(vt as ReceiveCodeOOBFragment)
            }

            4 -> {
                SearchView.g(vt as SearchView)
            }

            5 -> {
                // Moves focus to the message list and then to its last item.
                with(vt as i_2) {
                    f.requestFocus()
                    // If a is null, or no view holder exists at pos, only the first focus request
                    // happens; with itemCount 5, pos is 4.
                    f.a?.itemCount?.minus(1)?.let { pos ->
                        f.findViewHolderForAdapterPosition(pos)?.itemView?.requestFocus()
                    }
                }
            }

            6 -> {
                (vt as u_2).z()
            }

            7 -> {
                (vt as f_2).f.a()
            }

            else -> {
                (vt as MessageData.Callback).run {
                    // The task and its data both come from the same message, and the task is
                    // passed first.
                    messageData.messagingComponents.scheduler.execute(
                        messageData.messagingComponents.pendingTask,
                        messageData.data
                    )
                }
            }
        }
    }
}
