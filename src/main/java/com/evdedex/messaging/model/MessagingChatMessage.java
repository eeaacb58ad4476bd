/*
 * Models one chat message as a DialogMessageEvent with a type, a delivery state and a content
 * type. MessageType's static predicates group types into system, agent, consumer, masked, image
 * and file sets. Its two mappers turn an incoming message context and ContentType into a type,
 * reading the file-name extension for hosted files. MessageState.validChange decides whether a
 * state update may replace the current one. Constructors decrypt the text with the given
 * encryption version, and getDisplayText derives summary text for forms, structured content and
 * agent files.
 */
package com.evdedex.messaging.model;

import android.text.TextUtils;

import chat.MessageContext;
import app.dialog.DialogMessageEvent;
import files.FileExtensions;
import logging.Logger;
import encryption.ViewVisibilityUtils;

import com.evdedex.api.request.message.BasePublishMessage;
import com.evdedex.api.request.message.FilePublishMessage;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.Participants;
import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.EncryptionVersion;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessagingChatMessage extends DialogMessageEvent
{
    /**
     * FullMessageRow reads stored types by ordinal, so inserting or reordering these constants
     * changes how saved rows are read.
     */
    public enum MessageType
    {
        SYSTEM_RESOLVED, SYSTEM_DIALOG_RESOLVED, SYSTEM_MASKED, LOADING, UNREAD_INDICATOR, CONTROLLER_SYSTEM, BRAND, CONSUMER, CONSUMER_URL, CONSUMER_FORM, CONSUMER_MASKED, CONSUMER_IMAGE, CONSUMER_DOCUMENT,
        CONSUMER_IMAGE_MASKED, CONSUMER_URL_MASKED, CONSUMER_VOICE, AGENT, AGENT_URL, AGENT_IMAGE, AGENT_DOCUMENT, AGENT_FORM, AGENT_STRUCTURED_CONTENT, AGENT_IS_TYPING_INDICATOR, AGENT_QUICK_REPLIES, AGENT_MARKDOWN_HYPERLINK,
        COBROWSE, DATE_HEADER;

        public static boolean isSystemResolved(MessageType type)
        {
            return type == SYSTEM_RESOLVED || type == SYSTEM_DIALOG_RESOLVED;
        }

        /**
         * Beyond the two resolved types, SYSTEM_MASKED, BRAND and CONTROLLER_SYSTEM also count as
         * system.
         */
        public static boolean isSystem(MessageType type)
        {
            return type == SYSTEM_RESOLVED || type == SYSTEM_DIALOG_RESOLVED || type == SYSTEM_MASKED || type == BRAND || type == CONTROLLER_SYSTEM;
        }

        /**
         * AGENT_IS_TYPING_INDICATOR is in this set, while AGENT_QUICK_REPLIES is not.
         */
        public static boolean isAgent(MessageType type)
        {
            return type == MessageType.AGENT ||
                    type == AGENT_URL ||
                    type == AGENT_FORM ||
                    type == AGENT_STRUCTURED_CONTENT ||
                    type == AGENT_IS_TYPING_INDICATOR ||
                    type == AGENT_DOCUMENT ||
                    type == AGENT_IMAGE ||
                    type == AGENT_MARKDOWN_HYPERLINK;
        }

        public static boolean isImage(MessageType type)
        {
            return type == MessageType.CONSUMER_IMAGE ||
                    type == MessageType.CONSUMER_IMAGE_MASKED ||
                    type == MessageType.AGENT_IMAGE;
        }

        /**
         * These four consumer types match the consumer cases for which FullMessageRow reads
         * attachment columns.
         */
        public static boolean isConsumerFile(MessageType type)
        {
            return type == MessageType.CONSUMER_IMAGE ||
                    type == MessageType.CONSUMER_IMAGE_MASKED ||
                    type == MessageType.CONSUMER_DOCUMENT ||
                    type == MessageType.CONSUMER_VOICE;
        }

        /**
         * Returns null unless the base message is a FilePublishMessage whose lowercased extension
         * appears in one of the known lists. Image and document types follow the participant role:
         * consumer, or otherwise agent. Voice files become CONSUMER_VOICE whatever the role. For
         * example, "Scan.PDF" yields "pdf", and a name without a dot yields the empty extension.
         */
        private static MessageType getFileMessageType(MessageContext messageContext)
        {
            String fileExt = "";
            BasePublishMessage data = messageContext.request.baseMessage;
            MessageType messageType = null;

            if (data instanceof FilePublishMessage)
            {
                String fileName = ((FilePublishMessage) data).fileName;
                // Only the last dot counts, so "archive.tar.gz" yields "gz".
                int dotPos = fileName.lastIndexOf('.');
                if (dotPos >= 0)
                {
                    fileExt = fileName.substring(dotPos + 1).toLowerCase();
                }

                Logger.d("MessagingChatMessage", "getMessageContentTypeForConsumer: file extension: " + fileExt);
                // The image list is checked first, then documents, then voice, so an extension
                // found in several lists takes the earliest match.
                if (Arrays.asList(FileExtensions.imageExtensions).contains(fileExt))
                {
                    if (messageContext.participant.role == Participants.ParticipantRole.CONSUMER)
                    {
                        messageType = CONSUMER_IMAGE;
                    } else
                    {
                        messageType = AGENT_IMAGE;
                    }
                } else if (Arrays.asList(FileExtensions.documentExtensions).contains(fileExt))
                {
                    if (messageContext.participant.role == Participants.ParticipantRole.CONSUMER)
                    {
                        messageType = CONSUMER_DOCUMENT;
                    } else
                    {
                        messageType = AGENT_DOCUMENT;
                    }
                } else if (Arrays.asList(FileExtensions.voiceExtensions).contains(fileExt))
                {
                    messageType = CONSUMER_VOICE;
                }
            }

            return messageType;
        }

        /**
         * text_plain and text_html share the hosted_file branch, but only produce a file type when
         * contentType.isFile() is true; otherwise they give AGENT. An unrecognized file extension
         * is logged and also gives AGENT, and forms_secure_invitation gives AGENT_FORM. A voice
         * file still yields CONSUMER_VOICE through getFileMessageType.
         */
        public static MessageType getMessageContentTypeForAgent(MessageContext messageContext, ContentType contentType)
        {
            MessageType messageType;

            switch (contentType)
            {
                case text_plain:
                case text_html:
                case hosted_file:
                    if(contentType.isFile())
                    {
                        MessageType fileMessageType = getFileMessageType(messageContext);
                        if (fileMessageType != null)
                        {
                            messageType = fileMessageType;
                        } else
                        {
                            Logger.w("MessagingChatMessage", ErrorCode.ERR_000000A0, "getMessageContentTypeForAgent: file extension not recognized. Return Agent type");
                            messageType = AGENT;
                        }
                        break;
                    }
                    messageType = AGENT;
                    break;
                case forms_secure_invitation:
                    messageType = AGENT_FORM;
                    break;
                default:
                    messageType = AGENT;
            }

            return messageType;
        }

        /**
         * Only hosted_file looks at the file name. forms_secure_submission gives CONSUMER_FORM,
         * and every other content type gives CONSUMER. Because getFileMessageType follows the
         * participant role, a hosted image or document from a non-consumer participant yields an
         * AGENT type here.
         */
        public static MessageType getMessageContentTypeForConsumer(MessageContext messageContext, ContentType contentType)
        {
            MessageType messageType;

            switch (contentType)
            {
                case hosted_file:
                    MessageType fileMessageType = getFileMessageType(messageContext);
                    if (fileMessageType != null)
                    {
                        messageType = fileMessageType;
                    } else
                    {
                        Logger.w("MessagingChatMessage", ErrorCode.ERR_0000009F, "getMessageContentTypeForConsumer: file extension not recognized. Return CONSUMER type");
                        messageType = CONSUMER;
                    }
                    break;
                case forms_secure_submission:
                    messageType = CONSUMER_FORM;
                    break;
                case text_plain:
                case text_html:
                default:
                    messageType = CONSUMER;
            }

            return messageType;
        }

        public static boolean isConsumerMaskedMessage(MessageType messageType)
        {
            return messageType == MessageType.CONSUMER_MASKED ||
                    messageType == MessageType.CONSUMER_IMAGE_MASKED ||
                    messageType == MessageType.CONSUMER_URL_MASKED;
        }

        /**
         * CONSUMER_VOICE, CONSUMER_FORM and the masked variants are outside this set.
         */
        public static boolean isConsumerUnmasked(MessageType messageType)
        {
            return CONSUMER == messageType || CONSUMER_IMAGE == messageType || CONSUMER_URL == messageType || CONSUMER_DOCUMENT == messageType;
        }

        /**
         * LOADING is included, so loading placeholder rows are classed as consumer-side.
         */
        public static boolean isConsumer(MessageType messageType)
        {
            return CONSUMER == messageType ||
                    CONSUMER_MASKED == messageType ||
                    LOADING == messageType ||
                    CONSUMER_IMAGE == messageType ||
                    CONSUMER_IMAGE_MASKED == messageType ||
                    CONSUMER_URL == messageType ||
                    CONSUMER_URL_MASKED == messageType ||
                    CONSUMER_FORM == messageType ||
                    CONSUMER_VOICE == messageType ||
                    CONSUMER_DOCUMENT == messageType;
        }
    }

    public enum MessageState
    {
        PENDING, SENT, RECEIVED, READ, ERROR, QUEUED, VIEWED, SUBMITTED, EXPIRED, OFFLINE;

        /**
         * Any change away from OFFLINE, PENDING or ERROR is allowed, even to the same state.
         * Otherwise a change is rejected when it does not move forward in declaration order, or
         * when it targets QUEUED. The exception is leaving QUEUED, which is allowed for any target
         * but PENDING. For example, SENT to READ is allowed (ordinal 3 > 1), READ to SENT is
         * rejected, QUEUED to SENT is allowed and QUEUED to PENDING is rejected.
         */
        public static boolean validChange(MessageState stateFrom, MessageState stateTo)
        {
            if ((stateFrom == OFFLINE) || (stateFrom == MessageState.PENDING) || (stateFrom == MessageState.ERROR))
            {
                return true;
            }

            boolean outdatedChange = (stateFrom != MessageState.QUEUED || stateTo == MessageState.PENDING) &&
                    ((stateTo.ordinal() <= stateFrom.ordinal()) || stateTo == MessageState.QUEUED);

            return !outdatedChange;
        }

        /**
         * Only RECEIVED counts; READ, VIEWED and every other state return false.
         */
        public boolean isReceivedMessageNotRead()
        {
            return this == RECEIVED;
        }
    }

    public MessageType messageType;
    public MessageState messageState;
    /**
     * Set to "text/plain" by the constructor unless the ten-argument constructor supplies another
     * value.
     */
    public String contentType;

    /**
     * serverSequence starts at -1, which FullMessageRow.compareWith treats as having no sequence.
     * The text is passed through ViewVisibilityUtils.decrypt with the given version, and the field
     * holds the result; placeholder rows pass EncryptionVersion.NONE.
     */
    public MessagingChatMessage(String originatorId,
                                String message,
                                long timestamp,
                                String dialogId,
                                String eventId,
                                MessageType messageType,
                                MessageState messageState,
                                EncryptionVersion encryptionVersion)
    {
        this.serverSequence = -1;
        this.contentType = "text/plain";
        this.originatorId = originatorId;
        this.message = ViewVisibilityUtils.decrypt(encryptionVersion, message);
        this.timestamp = timestamp;
        this.dialogId = dialogId;
        this.eventId = eventId;
        this.messageType = messageType;
        this.messageState = messageState;
    }

    /**
     * Delegates to the eight-argument constructor, then replaces its content-type and sequence
     * defaults.
     */
    public MessagingChatMessage(String originatorId,
                         String message,
                         long timestamp,
                         String dialogId,
                         String eventId,
                         MessageType messageType,
                         MessageState messageState,
                         int serverSequence,
                         String contentType,
                         EncryptionVersion encryptionVersion)
    {
        this(originatorId, message, timestamp, dialogId, eventId, messageType, messageState, encryptionVersion);
        this.contentType = contentType;
        this.serverSequence = serverSequence;
    }

    /**
     * Structured content shows a fixed string resource, and agent forms show the "title" field of
     * the JSON text. Agent documents and images show the text, or that same resource when the text
     * is empty. Every other type shows the text unchanged. If the form text is not valid JSON or
     * lacks "title", the JSONException is logged and the raw text is returned.
     */
    public final String getDisplayText()
    {
        String displayText;

        try
        {
            switch (messageType)
            {
                case AGENT_STRUCTURED_CONTENT:
                    displayText = Infra.instance.getApplicationContext().getString(2131953850);
                    break;

                case AGENT_FORM:
                    JSONObject formJson = new JSONObject(message);
                    displayText = formJson.getString("title");
                    break;

                case AGENT_DOCUMENT:
                case AGENT_IMAGE:
                    if (message.isEmpty())
                    {
                        displayText = Infra.instance.getApplicationContext().getString(2131953850);
                    } else
                    {
                        displayText = message;
                    }
                    break;

                default:
                    displayText = message;
            }
        } catch (JSONException e)
        {
            Logger.e("MessagingChatMessage", ErrorCode.ERR_000000A1, "JSONException while unpacking Agent Form.", e);

            displayText = message;
        }

        return displayText;
    }

    /**
     * True only for the two resolved system types when the originator differs from sendingUserId.
     * TextUtils.equals counts two nulls as equal, so a null originator with a null user id gives
     * false.
     */
    public final boolean isResolvedByOther(String sendingUserId)
    {
        return (messageType == MessageType.SYSTEM_RESOLVED || messageType == MessageType.SYSTEM_DIALOG_RESOLVED) && !TextUtils.equals(originatorId, sendingUserId);
    }

    /**
     * receivedTime is printed as the row id because FullMessageRow fills it from the database _id
     * column; placeholder rows show -1.
     */
    @Override
    public final String toString()
    {
        return "[MessageRowId " + receivedTime
                + "\n"
                + super.toString()
                + "\nMessageType " + messageType
                + "\nMessageState " + messageState
                + "]";
    }
}
