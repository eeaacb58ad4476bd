/*
 * Serves as both the background step and the result listener of an AsyncTask. As the background
 * step it checks whether a dialog has a stored event; as the listener it passes a stored message
 * on to its command for sending.
 */
package messaging.send;

import android.database.Cursor;

import tasks.AsyncTask;
import tasks.BaseDataStore;
import logging.Logger;

import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class ExistenceCheckCallback implements AsyncTask.RequestCallback, AsyncTask.RequestResultListener {

    public final Object owner;
    public final Object payload;

    public ExistenceCheckCallback(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    // Checks whether the dialog already has its "-rm" event stored
    @Override
    public final Object doInBackground() {
        // In this step owner is read as AmsMessages and payload as the dialog id; for d1 the query
        // looks for eventId d1-rm. An exception is logged and yields false, and so does finding no
        // row.
        BaseDataStore store = (AmsMessages) this.owner;
        String dialogId = (String) this.payload;
        try (Cursor cursor = store.dbHelper.rawQuery("SELECT dialogId FROM messages WHERE dialogId= ? AND eventId = ? LIMIT 1", dialogId, dialogId + "-rm")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("dialogId")).equals(dialogId);
            }
        } catch (Exception e) {
            Logger.warn("AmsMessages", e.getMessage(), e);
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onResult(final Object result) {
        // In this step owner is read as a SendCommand and payload as the message. Sending is
        // skipped while the message is in OFFLINE state.
        final SendCommand command = (SendCommand) this.owner;
        final MessagingChatMessage message = (MessagingChatMessage) this.payload;
        final Long rowId = (Long) result;
        Logger.info("SendMessageCommand", "Send message, time: " + message.g);
        if (message.k != MessagingChatMessage.MessageState.OFFLINE) {
            command.sendMessage();
        }
    }
}
