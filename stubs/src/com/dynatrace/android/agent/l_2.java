// Stand-in for the Dynatrace agent's user action (obfuscated name; no registry serves the agent): its ids, session
// and the events it holds.
package com.dynatrace.android.agent;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class l_2 {
    /** Events recorded while no action was open, per thread id. */
    public static final Map<Long, Vector<j_2>> v = new HashMap<>();

    /** Root action id. */
    public long m;
    /** Session of the action. */
    public com.dynatrace.android.agent.data.a_2 h;
    /** Sequence number. */
    public int i;
    private final Vector<j_2> events = new Vector<>();

    /** Tag of web requests made inside this action. */
    public w_2 m() {
        return new w_2(m, i, h);
    }

    /** Adds an event to this action. */
    public void k(j_2 event) {
        events.add(event);
    }
}
