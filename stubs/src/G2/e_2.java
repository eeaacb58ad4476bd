// Stand-in for the Dynatrace agent's debug logger (obfuscated name; no registry serves the agent): debug logging of
// the agent is off.
package G2;

public final class e_2 {
    private e_2() {
    }

    /** Writes a debug line under the tag. */
    public static void g(String tag, String message) {
    }
}
