// Stand-in for the Dynatrace agent's running check (obfuscated name; no registry serves the agent): the agent never
// starts here.
package com.dynatrace.android.agent;

public final class o_2 {
    private o_2() {
    }

    /** Whether the agent is running and capturing. */
    public static boolean b() {
        return false;
    }
}
