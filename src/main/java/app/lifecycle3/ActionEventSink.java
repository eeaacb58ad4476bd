/*
 * Wraps one agent object and forwards each reported name and event pair to its b method.
 */
package app.lifecycle3;

import com.dynatrace.android.agent.n_2;

public final class ActionEventSink {

    public final n_2 agent;

    public ActionEventSink(n_2 agent) {
        this.agent = agent;
    }

    public final void report(String name, String event) {
        agent.b(name, event);
    }
}
