// Stand-in for the Dynatrace agent's clock (obfuscated name; no registry serves the agent).
package com.dynatrace.android.agent;

public final class t_2 {
    public static final Clock e = new Clock();

    private t_2() {
    }

    public static final class Clock {
        /** The current time in milliseconds. */
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
