/*
 * Sends a file or image message for a consumer: the subclass picks the message type, and this
 * class stores a local chat message, builds a hosted-file request and sends it either through the
 * inherited path or over HTTP. execute() looks up the active dialog and, depending on its state,
 * marks the stored message pending or errored or first asks for a new conversation; it then calls
 * sendMessage() in every case. The file fields reach the request only after setFileInfo has run.
 * addMessageToDBAndSend sets the eventId that createNewChatMessage reads, so the message is built
 * after that point.
 */
package messaging.send;

import androidx.camera.camera2.internal.compat.q_2;
import androidx.camera.core.h0_2;

import app.messaging.db.AmsConversations;
import app.messaging.db.AmsDialogs;
import app.messaging.db.ConversationData;
import app.messaging.db.DialogInfo;
import app.messaging.db.UpdateConversationStateTask;
import app.messaging.db.UpdateMessageStateTask;
import app.render.DispatchRunnable;
import app.requests2.FileMessageRequest;
import app.requests2.MessageData;
import app.requests2.NewConversationRequest;
import app.socket.Request2;
import app.socket.SocketManager;
import http.HttpClient;
import logging.Logger;
import messaging.response.MessagingComponents;
import tasks.AsyncTask;
import tasks.TaskExecutor;

import com.evdedex.api.request.message.a_2;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.p_2;
import com.evdedex.infra.utils.x_2;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.http.h_2;

public abstract class AbstractSendCommand extends SendCommand {
    /**
     * Starts at -1 and is not assigned elsewhere in this class; execute() passes it to every
     * UpdateMessageStateTask it starts.
     */
    public long localId = -1L;
    public final String contentType;
    public final String contentCategory;
    /**
     * fileName, fileKey and dataUri are assigned only by setFileInfo within this class, and
     * createMessageRequest copies them into the request body.
     */
    public String fileName;
    public String fileKey;
    public String dataUri;
    public final String fileType;
    public final String accountId;
    /**
     * Read only by sendRequest, and only when useHttp is true.
     */
    public HttpClient httpClient;
    public final String formId;
    public Marker marker;
    /**
     * When true, sendRequest takes the HTTP path instead of the inherited send.
     */
    public boolean useHttp;

    /**
     * The parameters land in fields with different names: fileName becomes contentType, fileType
     * becomes contentCategory, resourceType becomes fileType and mimeType becomes formId.
     * accountId is read from consumerInfo.b, so a null consumerInfo fails here.
     */
    public AbstractSendCommand(MessagingComponents components, String siteId, String dialogId, String fileName, String fileType, String resourceType, String mimeType, p_2 consumerInfo) {
        super(components, siteId, dialogId, consumerInfo);
        this.contentType = fileName;
        this.contentCategory = fileType;
        this.fileType = resourceType;
        this.consumerInfo = consumerInfo;
        this.accountId = consumerInfo.b;
        this.formId = mimeType;
    }

    /**
     * Lets each subclass choose the stored message type, for example a masked or a plain variant
     * chosen from consumerInfo.
     */
    public abstract MessagingChatMessage.MessageType getMessageType(p_2 var1);

    /**
     * Gives the send a fresh eventId from x_2.a() and stores the file message with its content
     * type. The result and error listeners are attached before execute(), so both are in place
     * when the store task ends. When consumerInfo.d is set, a second message of type SYSTEM_MASKED
     * in RECEIVED state is stored in the same conversation.
     */
    @Override
    public void addMessageToDBAndSend(String dialogId, p_2 consumerInfo, MessagingChatMessage.MessageState requestState) {
        this.eventId = x_2.a();
        Logger.info("SendFileCommand", "addMessageToDBAndSend, createNewChatMessage, ContentType: " + this.contentType);
        MessagingChatMessage message = this.createNewChatMessage(dialogId, consumerInfo, requestState);
        message.d = this.contentType;
        MessagingComponents components = this.components;
        AsyncTask task = components.amsMessages.j(message, true);
        task.resultListener = new q_2(7, this, message);
        task.errorListener = new h0_2(4, this, requestState);
        task.execute();
        // Masked messages also get a system message that follows the file message
        if (this.consumerInfo.d) {
            // The system message sits right after the file message: a g value of 1000 gives 1001,
            // and an eventId of abc gives abc-mm.
            long blockId = message.g + 1;
            String conversationId = message.f;
            String exclusiveStartKey = this.eventId + "-mm";
            MessagingChatMessage.MessageType messageType = MessagingChatMessage.MessageType.SYSTEM_MASKED;
            MessagingChatMessage.MessageState state = MessagingChatMessage.MessageState.RECEIVED;
            String contentType = ContentType.text_plain.getText();
            EncryptionVersion encryption = EncryptionVersion.NONE;
            String resourcesPerJsonEntry = message.h;
            String address = consumerInfo.c;
            MessagingChatMessage chatMessage = new MessagingChatMessage(resourcesPerJsonEntry, address, blockId, conversationId, exclusiveStartKey, messageType, state, -3, contentType, encryption);
            components.amsMessages.j(chatMessage, true).execute();
        }
    }

    /**
     * Builds the consumer's message stamped with the current time and with the eventId set
     * earlier; the originator comes from amsUsers for this brand and the type comes from the
     * subclass.
     */
    @Override
    public final MessagingChatMessage createNewChatMessage(String dialogId, p_2 consumerInfo, MessagingChatMessage.MessageState requestState) {
        String brandId = this.brandId;
        String resolvedId = this.components.amsUsers.getOriginatorId(brandId);
        String originatorId = consumerInfo.a;
        long maxResources = System.currentTimeMillis();
        String contentType = this.eventId;
        MessagingChatMessage.MessageType messageType = this.getMessageType(consumerInfo);
        EncryptionVersion encryption = EncryptionVersion.NONE;
        return new MessagingChatMessage(resolvedId, originatorId, maxResources, dialogId, contentType, messageType, requestState, encryption);
    }

    /**
     * Wraps the file in a FileMessageRequest typed as hosted_file, with a body carrying accountId,
     * fileName, fileKey and the data URI, plus this command's metadata. setFileInfo should run
     * first, or the three file fields may still be null in the body.
     */
    @Override
    public final MessageData createMessageRequest(MessagingComponents components, String siteId, String dialogId, String dialogSessionId, String appVersion, String applicationSessionId) {
        MessageData innerMessage = new FileMessageRequest(components, siteId, dialogId, dialogSessionId, appVersion, applicationSessionId);
        innerMessage.contentType = ContentType.hosted_file;
        a_2 msgRequest = new a_2();
        msgRequest.a = this.accountId;
        msgRequest.b = this.fileName;
        msgRequest.c = this.fileKey;
        msgRequest.d = this.dataUri;
        innerMessage.body = msgRequest;
        innerMessage.setMetadata(this.metadata);
        return innerMessage;
    }

    @Override
    public final void sendRequest(String brandId, MessageData message) {
        // The HTTP path hands the request to an h_2 task built with httpClient; otherwise the
        // inherited sendRequest is used.
        if (this.useHttp) {
            new h_2(this.httpClient, message).execute();
        } else {
            super.sendRequest(brandId, message);
        }
    }

    /**
     * Reads the active dialog and acts on its state, then hands off to sendMessage(), which runs
     * after every branch, including the closed one.
     */
    @Override
    public final void execute() {
        Logger.info("SendFileCommand", "Sending file message. creating new conversation if there is no open one.");
        MessagingComponents components = this.components;
        this.originatorId = components.amsUsers.getOriginatorId(this.brandId);
        DialogInfo dialogInfo = components.amsDialogs.getActiveDialog();
        this.originatorId = components.amsUsers.getOriginatorId(this.brandId);
        // With no active dialog, the message is stored as QUEUED under TEMP_DIALOG and a new
        // conversation is requested over the socket.
        if (dialogInfo == null) {
            Logger.error("SendFileCommand", ErrorCode.ERR_000000AF, "SHOULD NEVER HAPPEN!!");
            this.addMessageToDBAndSend("TEMP_DIALOG", this.consumerInfo, MessagingChatMessage.MessageState.QUEUED);
            NewConversationRequest request = this.createNewConversationRequest();
            SocketManager.getInstance().sendRequest(request);
        } else {
            Logger.info("SendFileCommand", "checking current dialog, state - " + dialogInfo.state);
            switch (dialogInfo.state) {
                // An open or pending dialog only needs the stored message moved to PENDING.
                case OPEN: 
                case PENDING: {
                    Logger.info("SendFileCommand", "Dialog is open/pending. Sending message");
                    Logger.info("SendFileCommand", "Changing message state to pending.. waiting to be send...");
                    AmsMessages messages = components.amsMessages;
                    long localId = this.localId;
                    MessagingChatMessage.MessageState messageState = MessagingChatMessage.MessageState.PENDING;
                    TaskExecutor.execute(new UpdateMessageStateTask(messages, messageState, localId));
                    break;
                }
                // A queued dialog is still waiting to be created, so the conversation request is
                // built from its conversation id, dialog id and request id.
                case QUEUED: {
                    Logger.info("SendFileCommand", "Dialog is queued and waiting to be created...");
                    Logger.info("SendFileCommand", "Changing message state to pending.. waiting to be send...");
                    AmsMessages messages = components.amsMessages;
                    long localId = this.localId;
                    MessagingChatMessage.MessageState messageState = MessagingChatMessage.MessageState.PENDING;
                    TaskExecutor.execute(new UpdateMessageStateTask(messages, messageState, localId));
                    String uniqueId = dialogInfo.conversationId;
                    String dialogSessionId = dialogInfo.dialogId;
                    long applicationSessionId = dialogInfo.requestId;
                    Logger.info("SendFileCommand", "Sending request to create new conversation. conversation id = " + uniqueId);
                    NewConversationRequest request = this.createConversationRequest(uniqueId, dialogSessionId, applicationSessionId);
                    // Mark the conversation and the dialog as pending while the request is in flight
                    AmsConversations conversations = components.amsConversations;
                    ConversationState conversationState = ConversationState.PENDING;
                    // The cached conversation is updated in memory when present, and the stored
                    // conversation is updated by id through UpdateConversationStateTask in either
                    // case.
                    ConversationData conversation = conversations.getActiveConversation(this.brandId);
                    if (conversation != null) {
                        Logger.debug("AmsConversations", "update conversation state, new state = " + conversationState);
                        conversation.state = conversationState;
                    }
                    TaskExecutor.execute(new UpdateConversationStateTask(conversations, uniqueId, conversationState));
                    AmsDialogs dialogs = components.amsDialogs;
                    DialogState dialogState = DialogState.PENDING;
                    // The dialog gets the same treatment: its in-memory state changes if an active
                    // dialog exists, then a DispatchRunnable updates the stored dialog keyed by
                    // dialogSessionId.
                    DialogInfo activeDialog = dialogs.getActiveDialog();
                    if (activeDialog != null) {
                        Logger.debug("AmsDialogs", "update dialog state, new state = " + dialogState);
                        activeDialog.setState(dialogState);
                    }
                    TaskExecutor.execute(new DispatchRunnable(dialogs, dialogSessionId, dialogState, 4));
                    // The request goes out only after both PENDING updates have been started, and
                    // then onNewConversationRequested receives the target id.
                    SocketManager.getInstance().sendRequest(request);
                    this.onNewConversationRequested(this.targetId);
                    break;
                }
                // A closed dialog fails the message by setting it to ERROR.
                case CLOSE: {
                    Logger.info("SendFileCommand", "Dialog is closed. Fail the file message");
                    Logger.info("SendFileCommand", "Changing message state to Error.");
                    AmsMessages messages = components.amsMessages;
                    long localId = this.localId;
                    MessagingChatMessage.MessageState messageState = MessagingChatMessage.MessageState.ERROR;
                    TaskExecutor.execute(new UpdateMessageStateTask(messages, messageState, localId));
                }
            }
        }
        this.sendMessage();
    }

    /**
     * Builds a data URI from contentType and the base64 text: a contentType of image/png with
     * base64 AAAA gives data:image/png;base64,AAAA.
     */
    public void setFileInfo(String filename, String fileKey, String base64) {
        this.fileName = filename;
        this.fileKey = fileKey;
        this.dataUri = "data:" + this.contentType + ";base64," + base64;
    }

    /**
     * Returns the dialog id to store the message under. With no active dialog, it creates a QUEUED
     * conversation and a QUEUED dialog that share one new request id, and it returns TEMP_DIALOG.
     * With a closed dialog, it requests a new conversation and also returns TEMP_DIALOG. Any other
     * state returns the active dialog's id. It refreshes originatorId in every case.
     */
    public final String resolveDialogId() {
        MessagingComponents components = this.components;
        DialogInfo dialogInfo = components.amsDialogs.getActiveDialog();
        this.originatorId = components.amsUsers.getOriginatorId(this.brandId);
        String dialogId = "TEMP_DIALOG";
        if (dialogInfo == null) {
            Logger.info("SendFileCommand", "updateMessageWithCurrentDialog: creating new temp dialog and conversation, there is no open one.");
            long sessionId = Request2.generateUniqueId();
            AmsConversations conversations = components.amsConversations;
            String string = this.brandId;
            String targetId = this.targetId;
            conversations.createConversation(string, targetId, ConversationState.QUEUED, sessionId);
            components.amsDialogs.createDialog(this.brandId, this.targetId, DialogState.QUEUED, sessionId);
        } else {
            switch (dialogInfo.state) {
                case CLOSE: {
                    Logger.info("SendFileCommand", "updateMessageWithCurrentDialog: creating new temp dialog and conversation, they are closed.");
                    NewConversationRequest request = this.createNewConversationRequest();
                    SocketManager.getInstance().sendRequest(request);
                    break;
                }
                default: {
                    dialogId = dialogInfo.dialogId;
                    Logger.info("SendFileCommand", "updateMessageWithCurrentDialog: getting current dialog ID: " + dialogId + ", state: " + dialogInfo.state);
                }
            }
        }
        return dialogId;
    }

    /**
     * Empty type, used here only as the type of the marker field.
     */
    public interface Marker {
    }
}
