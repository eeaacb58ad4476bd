// Stand-in for the Dynatrace agent's debug switch, which reaches this code under an obfuscated name and which no
// registry serves: debug logging of the agent is off.
package com.dynatrace.android.agent;

public final class q_2 {
    /** Whether the agent logs debug output. */
    public static boolean a = false;

    private q_2() {
    }
}
