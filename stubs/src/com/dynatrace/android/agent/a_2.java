// Stand-in for the Dynatrace agent's per-thread action stack (obfuscated name; no registry serves the agent).
package com.dynatrace.android.agent;

import java.util.Vector;

public final class a_2 {
    /** The open actions of the calling thread, innermost last. */
    public static final ThreadLocal<Vector<l_2>> b = ThreadLocal.withInitial(Vector::new);

    private a_2() {
    }

    /** Makes sure the calling thread has its action stack. */
    public static void a() {
        b.get();
    }
}
