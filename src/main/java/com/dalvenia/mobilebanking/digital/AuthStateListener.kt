package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.dashboard.DashboardModuleCleanupViewModel
import event.Event
import com.dynatrace.android.agent.EventType
import com.dynatrace.android.agent.b_2
import com.dynatrace.android.agent.data.a_2
import com.dynatrace.android.agent.g_2
import com.dynatrace.android.agent.o_2
import com.dynatrace.android.agent.q_2
import com.dynatrace.android.agent.t_2
import com.dynatrace.android.agent.u_2

internal class AuthStateListener(private val activity: MainActivity) : (Event<Boolean?>?) -> Unit {
    override fun invoke(booleanEvent: Event<Boolean?>?) {
        // Null events, and null or false content, return early without finishing the activity.
        if (booleanEvent?.getContentIfNotHandled() != true) return

        // ends the current monitoring visit before closing the activity
        if (o_2.b()) {
            val session = a_2.c(true)
            val configValue = b_2.m.c
            if (q_2.a) {
                G2.e_2.g(g_2.a, "Ending current visit of session ${session.c}")
            }
            val visitEnd = u_2("", 5, EventType.VISIT_END, 0L, session, configValue, true)
            visitEnd.p = true
            visitEnd.j(session.d())
            g_2.g(visitEnd, visitEnd.l)
            g_2.i(true, session.i, t_2.e.a())
        }

        // The visit end block runs before finish(). The dashboard's screens drop the signed-out
        // user's data; what is left of the session is cleared by MainActivity's session-state
        // observer once the claims are gone.
        ViewModelProvider(activity)[DashboardModuleCleanupViewModel::class.java].userUnauthenticated()
        activity.finish()
    }
}
