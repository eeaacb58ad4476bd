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

    public static final class State {
        /** Whether the agent captures data. */
        public final AtomicBoolean h = new AtomicBoolean(false);
    }
}
