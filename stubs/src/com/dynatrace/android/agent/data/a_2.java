// Stand-in for the Dynatrace agent's session (obfuscated name; no registry serves the agent).
package com.dynatrace.android.agent.data;

import com.dynatrace.android.agent.EventType;

public final class a_2 {
    /** What the session may capture; nothing here. */
    public final Privacy i = new Privacy();
    /** Session id. */
    public final long c = 0L;

    /** When the session's visit started. */
    public long d() {
        return 0L;
    }

    /** The current session. */
    public static a_2 c(boolean create) {
        return new a_2();
    }

    public static final class Privacy {
        public boolean a(EventType type) {
            return false;
        }
    }
}
