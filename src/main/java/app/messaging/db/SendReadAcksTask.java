/*
 * Finds received messages that have a non-negative server sequence and come from originators other
 * than originatorId. The search is scoped to targetId when it is set, otherwise to brandId. It
 * then sends one ReadAckRequest per dialog, listing those messages' sequences. It first searches
 * dialogs whose state ordinal is above LOCKED, and only when that returns no rows does it search
 * dialogs in the CLOSE state. With both ids empty, no query runs and nothing is sent.
 */
package app.messaging.db;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.camera.camera2.internal.Y_2;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.Logger;
import messaging.send.ReadAckRequest;
import storage.DatabaseTable;
import util.StringConcat;

public final class SendReadAcksTask implements Runnable {
    public final AmsMessages messages;
    public final String targetId;
    public final String originatorId;
    public final String brandId;

    public SendReadAcksTask(AmsMessages messages, String targetId, String originatorId, String brandId) {
        this.messages = messages;
        this.targetId = targetId;
        this.originatorId = originatorId;
        this.brandId = brandId;
    }

    @Override
    public void run() {
        DatabaseTable table = this.messages.table;
        String query = null;
        Cursor cursor;
        // targetId wins over brandId when both are set, here, in the fallback and in the request.
        if (!TextUtils.isEmpty(this.targetId)) {
            Y_2.e("Get all unread messages for target ", this.targetId, "AmsMessages");
            // States compare as enum ordinals, so c.state>? depends on the declared order of
            // ConversationState.
            cursor = table.query("select m.serverSequence, c.dialog_id, c.conversation_id from messages m, dialogs c where c.state>? and c.target_id=? and m.status =? and m.dialogId=c.dialog_id and m.serverSequence >= '0' and m.originatorId != ?",
                    ConversationState.LOCKED.ordinal(), this.targetId, MessagingChatMessage.MessageState.RECEIVED.ordinal(), this.originatorId);
        } else if (!TextUtils.isEmpty(this.brandId)) {
            Y_2.e("Get all unread messages for brand ", this.brandId, "AmsMessages");
            cursor = table.query("select m.serverSequence, c.dialog_id, c.conversation_id  from messages m, dialogs c where c.brand_id=? and c.state>? and m.status =? and m.dialogId=c.dialog_id and m.serverSequence >= '0' and m.originatorId != ?",
                    this.brandId, ConversationState.LOCKED.ordinal(), MessagingChatMessage.MessageState.RECEIVED.ordinal(), this.originatorId);
        } else {
            cursor = null;
        }
        // Nothing unread in open conversations: look in closed ones
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            String queryArg;
            if (!TextUtils.isEmpty(this.targetId)) {
                query = "select m.serverSequence, c.dialog_id, c.conversation_id  from messages m, dialogs c where c.target_id=? and c.state=? and m.status =? and m.dialogId=c.dialog_id and m.serverSequence >= '0' and m.originatorId != ?";
                queryArg = this.targetId;
            } else if (!TextUtils.isEmpty(this.brandId)) {
                query = "select m.serverSequence, c.dialog_id, c.conversation_id  from messages m, dialogs c where c.brand_id=? and c.state=? and m.status =? and m.dialogId=c.dialog_id and m.serverSequence >= '0' and m.originatorId != ?";
                queryArg = this.brandId;
            } else {
                queryArg = null;
            }
            // queryArg binds to the target or brand placeholder, followed by the CLOSE ordinal,
            // the RECEIVED ordinal and the excluded originator.
            cursor = table.query(query, queryArg, ConversationState.CLOSE.ordinal(),
                    MessagingChatMessage.MessageState.RECEIVED.ordinal(), this.originatorId);
        }
        // Rows are grouped by dialog: rows (5, d1, c1), (6, d1, c1) and (2, d2, c2) give d1 with
        // [5, 6] and d2 with [2], so two requests are sent.
        HashMap<String, List<Integer>> sequencesByDialog = new HashMap<>();
        HashMap<String, String> conversationByDialog = new HashMap<>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String dialogId = cursor.getString(cursor.getColumnIndex("dialog_id"));
                        // A later row of the same dialog overwrites its conversation id, so the
                        // last one read is used.
                        conversationByDialog.put(dialogId, cursor.getString(cursor.getColumnIndex("conversation_id")));
                        List<Integer> sequences = sequencesByDialog.get(dialogId);
                        if (sequences == null) {
                            sequences = new ArrayList<>();
                            sequencesByDialog.put(dialogId, sequences);
                        }
                        sequences.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("serverSequence"))));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
            // HashMap iteration has no fixed order, so requests for different dialogs go out in no
            // set sequence; the cursor is already closed by then.
            for (String dialogId : sequencesByDialog.keySet()) {
                Logger.debug("AmsMessages",
                        StringConcat.concat("Send a read ack to the server for dialog id ", dialogId, " on the following sequences: ")
                        .append(sequencesByDialog.get(dialogId)).toString());
                String conversationId = conversationByDialog.get(dialogId);
                // The second argument is targetId when set, otherwise brandId, matching the scope
                // of the query.
                ReadAckRequest request = new ReadAckRequest(this.messages.d.b.d(this.brandId),
                        !TextUtils.isEmpty(this.targetId) ? this.targetId : this.brandId, dialogId,
                        sequencesByDialog.get(dialogId), conversationId);
                request.execute();
            }
        }
    }
}
