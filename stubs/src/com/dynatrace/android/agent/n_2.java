// Stand-in for the Dynatrace agent's current user action (obfuscated name; no registry serves the agent).
package com.dynatrace.android.agent;

public class n_2 extends l_2 {
    /** The most recent action; none here. */
    public static n_2 J;
}
