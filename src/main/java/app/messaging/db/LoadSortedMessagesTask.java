/*
 * Loads up to count message rows for a target in the given sort order and hands a processed copy
 * to the object returned by messages.r().
 */
package app.messaging.db;

import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.e_2;

import java.util.ArrayList;

 public final class LoadSortedMessagesTask implements Runnable {
   public final AmsMessages messages;
   public final AmsMessages.MessagesSortedBy sortedBy;
   public final String targetId;
   public final int count;

    public LoadSortedMessagesTask(AmsMessages messages, AmsMessages.MessagesSortedBy sortedBy, String targetId, int count) {
        this.messages = messages;
        this.sortedBy = sortedBy;
        this.targetId = targetId;
        this.count = count;
    }

    @Override
    public void run() {
        // The two trailing arguments are fixed at -1L.
        ArrayList<e_2> messageRows = this.messages.z(this.sortedBy, this.targetId, this.count, -1L, -1L);
        // B's result is copied into a new ArrayList, so the receiver gets a list separate from the
        // one B returned.
        this.messages.r().n(new ArrayList<>(this.messages.B(this.messages.d.A, messageRows)));
    }
}
