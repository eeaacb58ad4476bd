// Stand-in for the Dynatrace agent's visit/session event (obfuscated name; no registry serves the agent).
package com.dynatrace.android.agent;

public class u_2 extends j_2 {
    /** Whether the event ends the visit. */
    public boolean p;
    /** Time of the event. */
    public long l;

    public u_2(String name, int level, EventType type, long parentId, com.dynatrace.android.agent.data.a_2 session,
               int sequenceNumber, boolean isAuto) {
        super(name, level, type, parentId, session, sequenceNumber, isAuto);
    }

    /** Sets the visit start time the event refers to. */
    public void j(long visitStart) {
    }
}
