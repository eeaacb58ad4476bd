/*
 * C0_2 is a Runnable whose field a picks one of several unrelated actions on the object in b. The
 * cases call a method on each session in a set, reopen work on an opened camera, dispatch pause
 * and stop lifecycle events, start a context task on a fresh executor, and release a retry flag
 * before dispatching the next task. They also log and finish an intent that took too long, and
 * call every listener registered under each key of a map.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import services.RetryableTask
import startup.ContextTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public class C0_2(
    @JvmField public val a: Int,
    @JvmField public val b: Any?,
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                for (session in b as LinkedHashSet<Z0_2>) {
                    session.g().m(session)
                }
                return
            }
            1 -> {
                val listener = b as Camera2CameraImpl.d_2
                // The state is checked when the runnable runs, not when it was posted, so z() is
                // skipped if the camera left OPENED in between.
                if (listener.`this$0`.e == Camera2CameraImpl.InternalState.OPENED) {
                    listener.`this$0`.z()
                }
                return
            }
            2 -> {
                val owner = b as androidx.lifecycle.H_2
                // The pause check runs first so one run can send both events. With b and a both 0,
                // ON_PAUSE and then ON_STOP are dispatched, leaving c and d true.
                if (owner.b == 0) {
                    owner.c = true
                    owner.f.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
                return
            }
            3 -> {
                val context = b as Context
                // With a core size of 0, a maximum of 1 and a keep-alive of 0, the executor uses
                // at most one thread, which can end as soon as it is idle.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(ContextTask(1, context))
                return
            }
            4 -> {
                val task = b as RetryableTask
                // The running flag is cleared before dispatchNext is called.
                task.running.set(false)
                task.dispatchNext()
                return
            }
            5 -> {
                val request = b as com.google.firebase.messaging.I_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action + " finishing.",
                )
                // The pending request is finished with null after the warning, whatever the
                // intent's action was.
                request.b.d(null)
                return
            }
            else -> {
                for (entry in (b as Map<*, *>).entries) {
                    for (listener in entry.value as Set<com.launchdarkly.sdk.android.E_2>) {
                        val key = entry.key as String?
                        listener.a()
                    }
                }
                return
            }
        }
    }
}
