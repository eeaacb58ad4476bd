/*
 * Writes a new status for one message row, stored as the MessageState ordinal, logs the number of
 * updated rows, and then calls notifyRowChanged for that row.
 */
package app.messaging.db;

import android.content.ContentValues;

import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

import logging.Logger;

 public final class UpdateMessageStateTask implements Runnable {
   public final AmsMessages messages;
   public final MessagingChatMessage.MessageState state;
   public final long mRowId;

    public UpdateMessageStateTask(AmsMessages messages, MessagingChatMessage.MessageState state, long mRowId) {
        this.messages = messages;
        this.state = state;
        this.mRowId = mRowId;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        // Because the ordinal is stored, reordering MessageState would change the meaning of rows
        // already saved.
        values.put("status", Integer.valueOf(state.ordinal()));
        String[] whereArgs = {String.valueOf(mRowId)};
        int updated = messages.table.update(values, "_id=? ", whereArgs);
        Logger.debug("AmsMessages", "updateMessageState , rowId to update = " + mRowId + ", updated = " + updated);
        // This runs after the update, and also when no row matched.
        messages.notifyRowChanged(mRowId);
    }
}
