/*
 * Reloads history for the loader behind a HistoryRequestCallback when run, unless skipRefresh is
 * set.
 */
package app.messages.list;

public final class ScheduledRefreshTask implements Runnable {
    public final MessagesAsListLoader.HistoryRequestCallback owner;
    public final boolean skipRefresh;

    public ScheduledRefreshTask(MessagesAsListLoader.HistoryRequestCallback owner, boolean skipRefresh) {
        this.owner = owner;
        this.skipRefresh = skipRefresh;
    }

    @Override
    public final void run() {
        MessagesAsListLoader.HistoryRequestCallback callback = this.owner;
        // When skipRefresh is true no reload happens; the callback is only dereferenced, which
        // throws if it is null.
        if (!this.skipRefresh) {
            MessagesAsListLoader.onHistoryFetched(callback.loader);
        } else {
            callback.getClass();
        }
    }
}
