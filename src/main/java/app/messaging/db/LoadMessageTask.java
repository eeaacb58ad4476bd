/*
 * Resolves the chat message for a stored message row, passes it on, and always returns null as the
 * task result. It first calls messages.q with the row id. When that gives null, it rebuilds the
 * message from one joined query that finds the message linked to the given file row and pulls in
 * its dialog and sender user columns. Whatever was found, possibly null, goes with both row ids to
 * messages.m, and that result is handed to the object from messages.r().
 */
package app.messaging.db;

import android.database.Cursor;

import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.e_2;

import storage.AsyncTask.RequestResultListener;
import encryption.ViewVisibilityUtils;

public final class LoadMessageTask implements RequestResultListener {

    public final AmsMessages messages;
    public final long rowId;
    public final long fileRowId;

    public LoadMessageTask(AmsMessages messages, long messageRowId, long fileRowId) {
        this.messages = messages;
        this.rowId = messageRowId;
        this.fileRowId = fileRowId;
    }

    @Override
    public Object execute() {
        MessagingChatMessage remoteMsg = null;
        MessagingChatMessage msg = messages.q(rowId);

        if (msg == null) {
            try {
                // The inner join on files keeps only a message whose _id equals
                // files.relatedMessageRowID for the file with _id fileRowId, and LIMIT 1 takes at
                // most one row. The two encryptVer columns are aliased so the message's and the
                // user's versions can be read apart.
                Cursor cursor = messages.table.query("select messages._id, serverSequence,text,contentType,dialogId,type,status,messages.eventId,messages.encryptVer AS message_encryptVer,users.encryptVer AS user_encryptVer,nickname,messages.originatorId,timeStamp,messages.encryptVer,description,firstName,lastName,phoneNumber,userType,email,profileImage,coverImage" + " from messages left join dialogs on messages.dialogId=dialogs.dialog_id left join users on messages.originatorId=users.originatorId inner join files on files.relatedMessageRowID = messages._id where files._id = ? LIMIT 1", fileRowId);
                try {
                    // A null cursor from the query throws here, and the outer catch then leaves
                    // remoteMsg null.
                    if (cursor.moveToFirst()) {
                        long messageRowId = cursor.getLong(cursor.getColumnIndex("_id"));
                        String originatorId = cursor.getString(cursor.getColumnIndex("originatorId"));
                        String text = cursor.getString(cursor.getColumnIndex("text"));
                        long timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));
                        // Type and status are stored as enum ordinals and mapped back by index; a
                        // stored value outside the enum's range throws, which also ends in the
                        // catch.
                        MessagingChatMessage.MessageType messageType = MessagingChatMessage.MessageType.values()[cursor.getInt(cursor.getColumnIndex("type"))];
                        MessagingChatMessage.MessageState messageState = MessagingChatMessage.MessageState.values()[cursor.getInt(cursor.getColumnIndex("status"))];
                        String dialogId = cursor.getString(cursor.getColumnIndex("dialogId"));
                        String eventId = cursor.getString(cursor.getColumnIndex("eventId"));
                        int serverSequence = cursor.getInt(cursor.getColumnIndex("serverSequence"));
                        // The encryption versions come from the aliased columns, not from the
                        // unaliased messages.encryptVer.
                        EncryptionVersion messageEncryption =
                                EncryptionVersion.fromInt(cursor.getInt(cursor.getColumnIndex("message_encryptVer")));
                        EncryptionVersion userEncryption =
                                EncryptionVersion.fromInt(cursor.getInt(cursor.getColumnIndex("user_encryptVer")));
                        String profileImage = cursor.getString(cursor.getColumnIndex("profileImage"));
                        ViewVisibilityUtils.decrypt(userEncryption, profileImage);
                        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                        ViewVisibilityUtils.decrypt(userEncryption, nickname);
                        remoteMsg = new MessagingChatMessage(originatorId, text, timeStamp, dialogId, eventId,
                                messageType, messageState, messageEncryption);
                        remoteMsg.a_5 = serverSequence;
                        remoteMsg.e = messageRowId;

                        if (remoteMsg.j == MessagingChatMessage.MessageType.CONSUMER_IMAGE
                                || remoteMsg.j == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT
                                || remoteMsg.j == MessagingChatMessage.MessageType.CONSUMER_IMAGE_MASKED
                                || remoteMsg.j == MessagingChatMessage.MessageType.CONSUMER_VOICE
                                || remoteMsg.j == MessagingChatMessage.MessageType.AGENT_IMAGE
                                || remoteMsg.j == MessagingChatMessage.MessageType.AGENT_DOCUMENT) {
                            FileSharingResult.fromCursor(cursor);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                // A failed lookup leaves the message unresolved
                remoteMsg = null;
            }
        } else {
            remoteMsg = msg;
        }
        // This runs on every path, so m also receives a null message when both lookups found
        // nothing or the query failed.
        e_2 fullMessageRow = messages.m(rowId, remoteMsg, fileRowId);
        messages.r().s(fullMessageRow);

        return null;
    }

}
