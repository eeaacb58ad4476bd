/*
 * Picks the action that a lifecycle event attaches to. It uses the most recent action from n_2.J,
 * or creates a new top-level action named after the activity when there is none or its t is 9 or
 * more. It runs t() and h.i(...) on the chosen action before returning it.
 */
package app.lifecycle3;

import com.dynatrace.android.agent.n_2;
import com.dynatrace.android.agent.q_2;
import com.dynatrace.android.agent.t_2;
import sessions.Session;
import tracing.DebugLog;

public final class UserActionAttacher {
    public static final String TAG = "dtxUserActionSupplier";

    public static n_2 attachAction(Session dtSession, String activityName) {
        n_2 userAction = n_2.J; // get most recent action
        if (userAction != null && userAction.t >= 9) {
            if (q_2.a) {
                DebugLog.log(TAG, "Maximum depth of actions reached (10). Do not attach lifecycle action to user action '"+userAction.k+"'");
            }
            userAction = null; // create top level action from lifecycle event
        }

        if(userAction == null) {
            userAction = n_2.v(activityName,
                com.dynatrace.android.agent.data.a_2.b(dtSession.startTime, false), com.dynatrace.android.agent.b_2.m.c);
            // Only new actions get these values. For example, a session start of 1000 and an h.a
            // of 990 give b = 10.
            userAction.b = dtSession.startTime - userAction.h.a; // delay between creation and start of action;
            userAction.g = dtSession.startTicks;
        }
        // Runs for both reused and new actions.
        userAction.t();
        userAction.h.i(t_2.e.a());
        return userAction;
    }
}
