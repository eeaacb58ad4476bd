/*
 * Mutable retry and send counters plus a synced flag.
 */
package app.dialog;

public final class RetryState {
    public int retryCount = 0;
    public int sendCount = 0;
    public boolean isSynced = false;
}
