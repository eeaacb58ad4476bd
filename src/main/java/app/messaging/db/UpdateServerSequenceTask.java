/*
 * Records the server sequence on every message row with the given event id, moves those rows from
 * PENDING, ERROR or OFFLINE to SENT, and finally calls notifyEventChanged for the event.
 */
package app.messaging.db;

import android.content.ContentValues;

import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

import logging.Logger;
import storage.DatabaseTable;

public final class UpdateServerSequenceTask implements Runnable {

    public final AmsMessages messages;
    public final long serverSequence;
    public final String eventId;

    public UpdateServerSequenceTask(long serverSequence, AmsMessages messages, String eventId) {
        this.messages = messages;
        this.serverSequence = serverSequence;
        this.eventId = eventId;
    }


    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("serverSequence", Long.valueOf(this.serverSequence));
        String[] statusArgs = new String[4];
        // String.valueOf turns a null eventId into the text "null", which then becomes the value
        // matched.
        String[] eventArgs = {String.valueOf(this.eventId)};
        DatabaseTable table = this.messages.table;
        // The sequence is written whatever the row's status; the status change below only touches
        // rows in one of the three listed states, and a row in any other state keeps its status.
        int updated = table.update(values, "eventId=?", eventArgs);
        Logger.debug("AmsMessages", "Update msg server seq query. Rows affected=" + updated + " Seq=" + this.serverSequence);
        ContentValues statusValues = new ContentValues();
        statusValues.put("status", Integer.valueOf(MessagingChatMessage.MessageState.SENT.ordinal()));
        statusArgs[0] = String.valueOf(this.eventId);
        statusArgs[1] = String.valueOf(MessagingChatMessage.MessageState.PENDING.ordinal());
        statusArgs[2] = String.valueOf(MessagingChatMessage.MessageState.ERROR.ordinal());
        statusArgs[3] = String.valueOf(MessagingChatMessage.MessageState.OFFLINE.ordinal());
        // The second update runs inside this log message's argument, so removing the log call
        // would also drop the status change.
        Logger.debug("AmsMessages",
                "Update msg status to SENT. Rows affected="
                + table.update(statusValues, "eventId=? AND (status=? OR status=? OR status=?)", statusArgs));
        this.messages.notifyEventChanged(this.eventId);
    }
}
