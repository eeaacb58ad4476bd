/*
 * Runs one of several unrelated callbacks chosen by kind, casting first and second to whatever
 * that branch needs. The branches finish a scheduler job without rescheduling, run a command at
 * background thread priority, merge a message list into a loader, and report an avatar tap to a
 * listener and by local broadcast. Unmatched kinds route a request failure to certificate-error
 * listeners and to the request's callback.
 */
package androidx.camera.camera2.internal.compat

import android.app.job.JobParameters
import android.content.Intent
import android.os.Process
import androidx.camera.core.impl.O_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.evdedex.infra.Infra
import com.evdedex.messaging.LpError
import com.evdedex.messaging.TaskType
import com.evdedex.messaging.model.AgentData
import app.messages.list.MessagesListener
import messaging.ListenerHolder
import request.MessagingRequest
import java.util.ArrayList
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runnable encapsulating one dispatched action. The variant is selected by [kind]; the
 * remaining arguments capture whatever the action needs.
 */
class CallbackRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> throw NullPointerException()
            1 -> (first as O_2).a.j(second as O_2.a_2)
            3 -> run {
                val parameters = second as Array<String>
                val tablesCopy = parameters.copyOf(parameters.size)
                throw NullPointerException()
            }
            4 -> run {
                val receiver = first as JobInfoSchedulerService
                val params = second as JobParameters
                // Passing false tells JobScheduler that this job does not need to be rescheduled.
                receiver.jobFinished(params, false)
            }
            5 -> run {
                val command = second as Runnable
                try {
                    // Priority 10 is THREAD_PRIORITY_BACKGROUND. Any Throwable from setting it is
                    // swallowed, so the command still runs at the thread's current priority.
                    Process.setThreadPriority(10)
                } catch (throwable: Throwable) {
                }
                command.run()
            }
            6 -> (first as MessagesListener).loader.mergeMessages(second as ArrayList<*>, false)
            7 -> run {
                val holder = first as ListenerHolder
                val agentData = second as AgentData?
                holder.listener.onAgentAvatarTapped(agentData)
                val applicationContext = Infra.instance.applicationContext
                val intent = Intent("LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION")
                // agentData may be null, and it is passed unchecked both to the listener and as
                // the parcelable extra.
                intent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData)
                LocalBroadcastManager.getInstance(applicationContext.applicationContext).sendBroadcast(intent)
            }
            else -> run {
                val receiver = first as MessagingRequest
                // Kinds with no branch above, including 2, land here. Only an
                // SSLPeerUnverifiedException, which OkHttp raises for example on a pin mismatch,
                // triggers the certificate reports. Every exception, null included, is then passed
                // to the request's callback.
                val e = second as Exception?
                if (e is SSLPeerUnverifiedException) {
                    val controller = receiver.accountConfig
                    controller.listener.onError(TaskType.INVALID_CERTIFICATE, e.message)
                    // The same failure is reported twice on one listener, once with a TaskType and
                    // once with an LpError, so both onError overloads receive it.
                    controller.listener.onError(LpError.INVALID_CERTIFICATE, e.message)
                }
                (receiver.callback as com.evdedex.infra.d_2).onError(e)
            }
        }
    }
}
