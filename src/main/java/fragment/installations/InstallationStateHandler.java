package fragment.installations;

/** Each method returns true once the handler has consumed the state or error. */
public interface InstallationStateHandler {
    /**
     * Handlers are called per entry; false means not yet handled.
     */
    boolean handleState(com.google.firebase.installations.local.a_2 entry);

    boolean handleException(Exception exception);
}
