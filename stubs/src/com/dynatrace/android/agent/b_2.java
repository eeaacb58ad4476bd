// Stand-in for the Dynatrace agent's settings holder (obfuscated name; no registry serves the agent).
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.conf.AgentMode;

public final class b_2 {
    public static final b_2 m = new b_2();

    /** Server id. */
    public int c;
    /** Configuration; none while the agent is not started. */
    public Configuration g;

    public static final class Configuration {
        public AgentMode agentMode;
    }
}
