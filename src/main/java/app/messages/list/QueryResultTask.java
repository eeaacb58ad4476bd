/*
 * Decides how to load a range of messages reported by a query. The reported oldest and newest
 * times are compared with the bounds of the loader's current list, and the MessagesListener is
 * asked to load the matching part, or the result is treated as history. When the range starts
 * before the current bounds, or is history, loading is reset and checkLoadMoreAfterQuery lets the
 * loader fetch more for the adapter's list state.
 */
package app.messages.list;

import java.util.ArrayList;

import logging.Logger;

import com.evdedex.messaging.model.e_2;

public final class QueryResultTask implements Runnable {
    public final MessagesListener messagesListener;
    /** The time of the oldest message in the new range. */
    public final long oldestMsgTime;
    /** The time of the newest message in the new range. */
    public final long newestMsgTime;
    public final boolean isNewer;

    public QueryResultTask(MessagesListener messagesListener, long oldestMessageTime, long newestMessageTime, boolean isNewer) {
        this.messagesListener = messagesListener;
        this.oldestMsgTime = oldestMessageTime;
        this.newestMsgTime = newestMessageTime;
        this.isNewer = isNewer;
    }

    @Override
    public final void run() {
        MessagesAsListLoader loader = messagesListener.loader;

        // getLastMessageTime serves as the current oldest bound in every comparison below.
        long currentOldestMsgTime = loader.getLastMessageTime();
        ArrayList<e_2> messages = loader.messages;
        // The newest bound is the a.g value of the last row; an empty list or a null last row
        // leaves it 0. Because len equals size, the range check fails only for an empty list,
        // where i is -1.
        int i = messages.size() - 1;
        int len = messages.size();
        long currentNewestMsgTime = 0L;
        if (i >= 0 && i < len) {
            e_2 row = messages.get(i);
            if (row != null) {
                currentNewestMsgTime = row.a.g;
            }
        }

        StringBuilder sb = androidx.activity.compose.d_2.e("Got query results: currentOldestMsgTime = ", currentOldestMsgTime,
                " oldestMsgTime = ");
        sb.append(oldestMsgTime);
        sb.append(" newestMsgTime = ");
        sb.append(newestMsgTime);
        Logger.debug("MessagesAsListLoader", sb.toString());

        Logger.debug("MessagesAsListLoader", "Order. Remote oldest " + oldestMsgTime);
        Logger.debug("MessagesAsListLoader", "Order. Remote newest " + newestMsgTime);
        Logger.debug("MessagesAsListLoader", "Order. Current oldest " + currentOldestMsgTime);
        Logger.debug("MessagesAsListLoader", "Order. Current newest " + currentNewestMsgTime);

        // Example with current oldest 100: reported 50..200 takes the first branch and loads
        // 100..200 with isNewer false; reported 120..200 loads 120..200 with isNewer; reported
        // 40..90, or any range whose newest is not above 100, is history.
        if (newestMsgTime > currentOldestMsgTime) {
            // loadingState is captured before resetLoading runs, and cancelTimers is given that
            // captured object.
            MessagesAsListLoader.LoadingState2 r = loader.loadingState;
            if (oldestMsgTime < currentOldestMsgTime) {
                Logger.debug("MessagesAsListLoader", "Got query results that *starts before our range time* and ending after our newest message or within dataSet range.");
                messagesListener.loadCurrentOrNewMessages(currentOldestMsgTime, newestMsgTime, false);

                loader.resetLoading();
                MessagesAsListLoader.LoadingState2.cancelTimers(r);
                checkLoadMoreAfterQuery();
            } else {
                // This path cancels the timers but does not reset loading or check for more.
                MessagesAsListLoader.LoadingState2.cancelTimers(r);

                // Both branches load oldestMsgTime..newestMsgTime with isNewer; only the logged
                // text differs.
                if (newestMsgTime > currentNewestMsgTime) {
                    Logger.debug("MessagesAsListLoader", "Got query results that are *new or starts in our range time* and ending after our newest message." );
                    messagesListener.loadCurrentOrNewMessages(oldestMsgTime, newestMsgTime, isNewer);
                } else {
                    Logger.debug("MessagesAsListLoader", "Got query results that are *new or starts in our range time* and ending within dataSet range." );
                    messagesListener.loadCurrentOrNewMessages(oldestMsgTime, newestMsgTime, isNewer);
                }
            }
        } else {
            Logger.debug("MessagesAsListLoader", "Got query results that are from history");
            loader.resetLoading();
            checkLoadMoreAfterQuery();
        }
    }

    /**
     * Clears loadingMore and then passes the adapter's current list state to loadMoreIfNeeded.
     */
    private void checkLoadMoreAfterQuery() {
        Logger.debug("MessagesAsListLoader", "checkLoadMoreAfterQuery");
        MessagesAsListLoader loader = messagesListener.loader;
        loader.loadingMore = false;
        loader.loadMoreIfNeeded(((MessagesAdapter) loader.adapter).getListState());
    }
}
