/*
 * Gives a new state and received time to the first loaded row whose event id equals messageId,
 * then asks the adapter to redraw that row. If no row matches, row ends as null and nothing
 * changes.
 */
package app.messages.list;

import android.os.Bundle;

import app.dialog.DialogEvent2;
import app.messaging.db.FileSharingResult;

import com.evdedex.messaging.model.e_2;

import java.util.Iterator;
import java.util.Objects;

public final class MessageStatusUpdater implements Runnable {
    public final MessagesListener listener;
    public final String messageId;
    public final FileSharingResult state;
    public final long timestamp;

    public MessageStatusUpdater(MessagesListener listener, String messageId, FileSharingResult state, long timestamp) {
        this.listener = listener;
        this.messageId = messageId;
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        MessagesAsListLoader loader = this.listener.loader;
        Iterator<e_2> iterator = loader.messages.iterator();
        e_2 row;
        DialogEvent2 event;
        // Rows with no event are skipped. Objects.equals lets a null messageId match an event
        // whose id is also null.
        do {
            if (!iterator.hasNext()) {
                row = null;
                break;
            }
            row = iterator.next();
            event = row.a;
        } while (event == null || !Objects.equals(event.eventId, messageId));
        if (row != null) {
            row.d = state;
            row.a.receivedTime = timestamp;
            // indexOf looks the row up again by equals to get its position. An empty Bundle is
            // passed with the update.
            int index = loader.messages.indexOf(row);
            Bundle bundle = new Bundle();
            ((MessagesAdapter) loader.adapter).updateItem(index, bundle);
        }
    }
}
