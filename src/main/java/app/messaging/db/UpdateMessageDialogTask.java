/*
 * Moves one message row to another dialog by rewriting its dialogId, logs how many rows changed,
 * then calls notifyRowChanged for the row and returns null.
 */
package app.messaging.db;

import android.content.ContentValues;

import com.evdedex.messaging.model.AmsMessages;

import logging.Logger;
import storage.AsyncTask.RequestResultListener;

public final class UpdateMessageDialogTask implements RequestResultListener {
    public final AmsMessages messages;
    public final String id;
    public final long rowId;


    /**
     * The arguments come in the order row id, messages, dialog id, unlike the field order.
     */
    public UpdateMessageDialogTask(long rowId, AmsMessages messages, String id) {
        this.messages = messages;
        this.id = id;
        this.rowId = rowId;
    }

    @Override
    public Object execute() {
        ContentValues values = new ContentValues();
        values.put("dialogId", id);
        String[] whereArgs = {String.valueOf(rowId)};
        int updated = this.messages.table.update(values, "_id=? ", whereArgs);
        Logger.debug("AmsMessages", "updateMessageDialogServerIdAndTime , rowId to update = " + rowId + ", updated = " + updated);
        // The notification is sent even when the update matched no row.
        this.messages.notifyRowChanged(rowId);
        return null;
    }
}
