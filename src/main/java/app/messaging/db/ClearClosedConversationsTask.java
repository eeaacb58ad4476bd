/*
 * Deletes the stored messages of a target's closed dialogs, plus every message in the dialog named
 * by the third bound argument, and returns the removed count. The constructor decides which of two
 * roles an instance plays. In the query role, messages is an AmsMessages and targetId a String. In
 * the callback role, messages is the change handler and targetId the conversation passed to it.
 */
package app.messaging.db;

import androidx.appcompat.widget.K_2;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.messaging.model.AmsMessages;

import java.util.Arrays;

import app.conversation.ExConversationChangeNotificationHandler;
import logging.Logger;
import storage.AsyncTask.RequestCallback;
import storage.AsyncTask.RequestResultListener;

// Used both as the query (messages holds AmsMessages, targetId the target id)
// and as its callback (messages holds the handler, targetId the conversation).
public final class ClearClosedConversationsTask implements RequestResultListener, RequestCallback {

    public final Object messages;
    public final Comparable targetId;

    public ClearClosedConversationsTask(Comparable targetId, Object messages) {
        this.messages = messages;
        this.targetId = targetId;
    }

    @Override
    public Object execute() {
        AmsMessages amsMessages = (AmsMessages) messages;
        // The arguments bind in order to d.target_id, d.state and the trailing m.dialogId test.
        String[] whereArgs = new String[3];
        String target = whereArgs[0] = (String) targetId;
        // State is compared as the enum ordinal, so reordering DialogState changes which rows
        // match.
        whereArgs[1] = String.valueOf(DialogState.CLOSE.ordinal());
        whereArgs[2] = "KEY_WELCOME_DIALOG_ID";
        // AND binds tighter than OR, so a message in the third argument's dialog matches on its
        // own, whatever its target or state; the target and state tests only apply together with
        // the join on dialogId.
        int removed = amsMessages.table.delete("_id in (select m._id from messages m, dialogs d where d.target_id=? and d.state=? and d.dialog_id=m.dialogId or m.dialogId=?)",
                whereArgs);
        Logger.debug("AmsMessages",
                K_2.b("clearMessagesOfClosedConversations: removed: ", removed,
                " where: _id in (select m._id from messages m, dialogs d where d.target_id=? and d.state=? and d.dialog_id=m.dialogId or m.dialogId=?), whereArgs: ")
                .append(Arrays.toString(whereArgs)).toString());
        amsMessages.r().l(target);
        return removed;
    }

    @Override
    public void onResult(Object result) {
        ((ExConversationChangeNotificationHandler) messages).onConversationUpdated((Conversation) targetId);
    }
}
