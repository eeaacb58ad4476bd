// Stand-in for the Dynatrace agent core, which reaches this code under an obfuscated name and which no registry
// serves: the agent never starts here, so its capture flag stays off.
package com.dynatrace.android.agent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class g_2 {
    /** Log tag of the agent. */
    public static final String a = "dtxAgent";
    /** Agent state. */
    public static final State k = new State();

    private g_2() {
    }

    /** Sends an event; nothing is sent while the agent is not started. */
    public static void g(j_2 event, long time) {
    }

    /** Ends the session's visit; nothing to end while the agent is not started. */
    public static void i(boolean endVisit, com.dynatrace.android.agent.data.a_2.Privacy privacy, long time) {
    }

    public static final class State {
        /** Whether the agent captures data. */
        public final AtomicBoolean h = new AtomicBoolean(false);
    }
}
