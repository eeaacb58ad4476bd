// Stand-in for the Dynatrace agent's web request tag (obfuscated name; no registry serves the agent).
package com.dynatrace.android.agent;

public final class w_2 {
    private final long actionId;
    private final int sequenceNumber;
    private final com.dynatrace.android.agent.data.a_2 session;

    public w_2(long actionId, int sequenceNumber, com.dynatrace.android.agent.data.a_2 session) {
        this.actionId = actionId;
        this.sequenceNumber = sequenceNumber;
        this.session = session;
    }

    @Override
    public String toString() {
        return "MT_" + actionId + "_" + sequenceNumber;
    }
}
