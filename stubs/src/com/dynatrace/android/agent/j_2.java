// Stand-in for the Dynatrace agent's event (obfuscated name; no registry serves the agent).
package com.dynatrace.android.agent;

public class j_2 {
    /** Name. */
    public final String k;
    /** Parent action id. */
    public final long m;
    /** Sequence number. */
    public final int d;

    public j_2(String name, int level, EventType type, long parentId, com.dynatrace.android.agent.data.a_2 session,
               int sequenceNumber, boolean isAuto) {
        this.k = name;
        this.m = parentId;
        this.d = sequenceNumber;
    }
}
