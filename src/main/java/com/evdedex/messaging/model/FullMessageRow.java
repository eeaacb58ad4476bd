/*
 * Pairs a chat message with the agent avatar, nickname and file attachment that a chat row needs.
 * Rows are built from a database cursor, where profile fields are decrypted and file columns are
 * read for file types. They can also come from static factories that make placeholder rows for
 * quick replies, an unread divider and a loading indicator. Placeholders use negative
 * serverSequence and receivedTime values. compareWith decides whether two rows are the same
 * message and otherwise orders them by timestamp.
 */
package com.evdedex.messaging.model;

import app.messaging.db.FileSharingResult;

import logging.Logger;

import encryption.ViewVisibilityUtils;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.MessageIdGenerator;

public final class FullMessageRow
{
    public final MessagingChatMessage messagingChatMessage;
    public String agentAvatar;
    public String agentNickName;
    public FileSharingResult fileMessage;

    public FullMessageRow(MessagingChatMessage chatMessage, String agentAvatar, FileSharingResult fileSharingResult)
    {
        this.messagingChatMessage = chatMessage;
        this.agentAvatar = agentAvatar;
        this.fileMessage = fileSharingResult;
    }

    /**
     * Reads the row at the cursor's current position. The type and status columns hold enum
     * ordinals, so reordering MessageType or MessageState constants changes how existing rows are
     * read, and an out-of-range ordinal throws ArrayIndexOutOfBoundsException.
     */
    public FullMessageRow(Cursor c)
    {
        long rowId = c.getLong(c.getColumnIndex("_id"));
        String originatorId = c.getString(c.getColumnIndex("originatorId"));
        String message = c.getString(c.getColumnIndex("text"));
        long timestamp = c.getLong(c.getColumnIndex("timeStamp"));
        MessagingChatMessage.MessageType messageType =
                MessagingChatMessage.MessageType.values()[c.getInt(c.getColumnIndex("type"))];
        MessagingChatMessage.MessageState messageState =
                MessagingChatMessage.MessageState.values()[c.getInt(c.getColumnIndex("status"))];
        String dialogId = c.getString(c.getColumnIndex("dialogId"));
        String eventId = c.getString(c.getColumnIndex("eventId"));
        int serverSequence = c.getInt(c.getColumnIndex("serverSequence"));
        EncryptionVersion messageEncryptVer = EncryptionVersion.fromInt(c.getInt(c.getColumnIndex("message_encryptVer")));
        EncryptionVersion userProfileEncryptVer = EncryptionVersion.fromInt(c.getInt(c.getColumnIndex("user_encryptVer")));

        // Avatar and nickname are decrypted with the profile's own encryption version. The message
        // text uses messageEncryptVer, which the MessagingChatMessage constructor applies.
        this.agentAvatar = c.getString(c.getColumnIndex("profileImage"));
        this.agentAvatar = ViewVisibilityUtils.decrypt(userProfileEncryptVer, this.agentAvatar);
        this.agentNickName = c.getString(c.getColumnIndex("nickname"));
        this.agentNickName = ViewVisibilityUtils.decrypt(userProfileEncryptVer, this.agentNickName);

        messagingChatMessage = new MessagingChatMessage(originatorId, message, timestamp, dialogId, eventId, messageType, messageState, messageEncryptVer);
        messagingChatMessage.serverSequence = serverSequence;
        // The database row id is kept in receivedTime, and compareWith uses it as the row's
        // identity.
        messagingChatMessage.receivedTime = rowId;

        // Only these six file types read the attachment columns; for every other type fileMessage
        // stays null.
        switch (messagingChatMessage.messageType)
        {
            case CONSUMER_IMAGE:
            case CONSUMER_DOCUMENT:
            case CONSUMER_IMAGE_MASKED:
            case CONSUMER_VOICE:
            case AGENT_IMAGE:
            case AGENT_DOCUMENT:
                fileMessage = FileSharingResult.fromCursor(c);
                break;
        }
    }

    /**
     * Builds an agent quick-replies row one unit after the given timestamp, so compareWith orders
     * it after a message stamped with that timestamp. For example, 1000 becomes 1001 and compares
     * as later, giving 1. Its event id is freshly generated on each call. Its receivedTime of -1
     * keeps it from matching any row on id.
     */
    public static FullMessageRow generateAgentQuickReplyMessage(String quickReplyJson, long timestamp, String dialogId)
    {
        timestamp = timestamp + 1;
        MessagingChatMessage msg = new MessagingChatMessage(null, quickReplyJson, timestamp, dialogId, MessageIdGenerator.generateId(), MessagingChatMessage.MessageType.AGENT_QUICK_REPLIES, MessagingChatMessage.MessageState.READ, EncryptionVersion.NONE);
        msg.serverSequence = -6;
        msg.receivedTime = -1L;
        FullMessageRow fullMessageRow = new FullMessageRow(msg, null, null);
        Logger.d("FullMessageRow", "generateAgentQuickReplyMessage: add the quick replies json to the message");
        return fullMessageRow;
    }

    /**
     * The divider text is the plural resource chosen for unreadCount and formatted with it, so a
     * count of 3 selects the form for 3 and inserts 3. The row takes afterTimestamp as its own
     * time. Its empty dialog and event ids make two such dividers compare equal in compareWith.
     */
    public static FullMessageRow generateUnreadIndicator(Context context, int unreadCount, long afterTimestamp)
    {
        String text = String.format(context.getResources().getQuantityString(
                2131820550, unreadCount),
                unreadCount);
        MessagingChatMessage unreadIndicatorMsg =
                new MessagingChatMessage(null, text, afterTimestamp, "", "", MessagingChatMessage.MessageType.UNREAD_INDICATOR, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        unreadIndicatorMsg.serverSequence = -1;
        unreadIndicatorMsg.receivedTime = -1L;
        return new FullMessageRow(unreadIndicatorMsg, null, null);
    }

    /**
     * The text is a string resource only while an agent is typing, and empty otherwise. Like the
     * unread divider, its empty event id makes it compare equal to any other row whose event id is
     * empty.
     */
    public static FullMessageRow generateLoadingMessage(Context context, long currentTimeMilis, boolean isAgentTyping)
    {
        String text = isAgentTyping ? context.getString(2131953874) : "";
        MessagingChatMessage loadingMessage =
                new MessagingChatMessage(null, text, currentTimeMilis, "", "", MessagingChatMessage.MessageType.LOADING,
                        MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        loadingMessage.serverSequence = -1;
        loadingMessage.receivedTime = -1L;
        return new FullMessageRow(loadingMessage, null, null);
    }

    /**
     * Returns 0 when the rows count as the same message. Otherwise it returns 1 if this row's
     * timestamp is later and -1 if not, so equal timestamps give -1. The checks run in order: same
     * positive row id with the same type, then equal event ids, then the same dialog with a
     * matching real sequence.
     */
    public final int compareWith(FullMessageRow msgRow)
    {
        boolean idisEquals = messagingChatMessage.receivedTime == msgRow.messagingChatMessage.receivedTime;
        // A sequence of -1, the constructor default, never matches, so unsequenced rows are not
        // merged on sequence alone.
        boolean isSecureDeltaSequenceEquals = (messagingChatMessage.serverSequence != -1) & (messagingChatMessage.serverSequence == msgRow.messagingChatMessage.serverSequence);
        boolean isDialogIdEquals = TextUtils.equals(messagingChatMessage.dialogId, msgRow.messagingChatMessage.dialogId);
        // TextUtils.equals counts two null event ids as equal, so such rows return 0 here.
        boolean isEventEquals = TextUtils.equals(messagingChatMessage.eventId, msgRow.messagingChatMessage.eventId);
        boolean isCurrentMessageSentAfterGivenMessage = messagingChatMessage.timestamp > (msgRow.messagingChatMessage.timestamp);

        if (idisEquals)
        {
            // Both ids are equal here, so the max is just that id; it must be positive, which
            // excludes placeholder rows at -1. Rows with id 5 but types AGENT and CONSUMER fall
            // through to the later checks.
            long rowId = Math.max(messagingChatMessage.receivedTime, msgRow.messagingChatMessage.receivedTime);
            if (rowId > 0 && messagingChatMessage.messageType == msgRow.messagingChatMessage.messageType)
            {
                return 0;
            }
        }

        if (isEventEquals)
        {
            return 0;
        }

        // The -7 exclusion is checked on this row only, not on msgRow.
        if ((isSecureDeltaSequenceEquals && isDialogIdEquals) && messagingChatMessage.serverSequence != -7 )
        {
            return 0;
        }

        return isCurrentMessageSentAfterGivenMessage ? 1 : -1;
    }

    @Override
    public final String toString()
    {
        return "FullMessageRow{" +
                "messagingChatMessage=" + messagingChatMessage +
                ", agentAvatar='" + agentAvatar + '\'' +
                ", agentNickName='" + agentNickName + '\'' +
                ", fileMessage=" + fileMessage +
                '}';
    }
}
