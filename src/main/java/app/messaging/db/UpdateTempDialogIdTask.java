/*
 * Reassigns every message stored under the placeholder dialog id "TEMP_DIALOG" to the real dialog
 * id while holding messages.tempDialogLock, and returns null.
 */
package app.messaging.db;

import android.content.ContentValues;

import com.evdedex.messaging.model.AmsMessages;

import logging.Logger;
import storage.AsyncTask.RequestResultListener;

public final class UpdateTempDialogIdTask implements RequestResultListener {

    public final AmsMessages messages;
    public final String dialogId;
    public final String tempDialogId;

    public UpdateTempDialogIdTask(AmsMessages messages, String dialogId) {
        this.messages = messages;
        this.dialogId = dialogId;
        this.tempDialogId = "TEMP_DIALOG";
    }

    @Override
    public Object execute() {
        ContentValues values = new ContentValues();
        values.put("dialogId", this.dialogId);
        // The update and notifyDialogChanged both run while holding the lock, so other code
        // synchronized on the same object cannot run between them.
        synchronized (this.messages.tempDialogLock) {
            // With no placeholder rows the update count is 0, but the notification still goes out.
            int updated = this.messages.table.update(values, "dialogId =? ", new String[]{this.tempDialogId});
            this.messages.notifyDialogChanged(this.dialogId);
            Logger.debug("AmsMessages", "updateMessagesConversationServerID , updatedRows = " + updated);
            return null;
        }
    }
}
