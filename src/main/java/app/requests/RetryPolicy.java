package app.requests;

/**
 * Interface for any type that allows enabling/disabling the automatic retries
 */
public interface RetryPolicy {
    /**
     * True allows automatic retries for this request; false disables them.
     */
    boolean getShouldAutoRetry();
}
