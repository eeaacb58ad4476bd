package app.conversation;

import messaging.response.MessagingComponents;

import app.messaging.db.ConversationData;
import app.messaging.db.Conversation;
import app.messaging.db.DialogInfo;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import callbacks.AsyncTask;

/**
 * Applies fetched conversation data to every open dialog, then requests the agent's profile. A
 * null result skips all updates and ends processing through onConversationCompleted.
 */
public final class ConversationChangeResultHandler implements AsyncTask.RequestCallback {
    public final ExConversationChangeNotificationHandler dialogsController;
    public final ArrayList dialogs;
    public final HashMap dialogsById;
    public final String closedConversationId;
    public final Conversation params;
    public final boolean shouldNotify;

    public ConversationChangeResultHandler(ExConversationChangeNotificationHandler exConversationChangeNotificationHandler, ArrayList arrayList, HashMap dialogsById, String closedConversationId, Conversation conversation, boolean shouldNotify) {
        this.dialogsController = exConversationChangeNotificationHandler;
        this.dialogs = arrayList;
        this.dialogsById = dialogsById;
        this.closedConversationId = closedConversationId;
        this.params = conversation;
        this.shouldNotify = shouldNotify;
    }

    @Override
    public final void onResult(Object obj) {
        ConversationData conversationData = (ConversationData) obj;
        ExConversationChangeNotificationHandler exConversationChangeNotificationHandler = this.dialogsController;
        // With null data no dialog is touched and no profile is requested.
        if (conversationData != null) {
            Iterator iterator = this.dialogs.iterator();
            while (iterator.hasNext()) {
                DialogInfo dialogInfo = (DialogInfo) iterator.next();
                // Dialogs already in CLOSE state are skipped entirely.
                if (dialogInfo.state != DialogState.CLOSE) {
                    String dialogId = dialogInfo.dialogId;
                    DialogInfo knownDialog = (DialogInfo) this.dialogsById.get(dialogId);
                    // When an already-known dialog is a different instance, its lastUpdateTime and
                    // close reason are copied over so the update below keeps them. The same
                    // instance needs no copy.
                    if (knownDialog != null && knownDialog != dialogInfo) {
                        dialogInfo.lastUpdateTime = knownDialog.lastUpdateTime;
                        dialogInfo.setCloseReason(knownDialog.closeReason);
                    }
                    // Every processed dialog gets the same closedConversationId that was passed to
                    // this handler.
                    String closedId = dialogInfo.closedConversationId = this.closedConversationId;
                    MessagingComponents components = exConversationChangeNotificationHandler.components;
                    // The update completes synchronously, before unread messages are queried for
                    // this dialog.
                    DialogInfo dialog = components.dialogService.updateDialog(this.params, dialogInfo, this.shouldNotify).command.executeSynchronously();
                    androidx.activity.compose.d_2.g(new StringBuilder("Updated closed dialog: "), dialog.dialogId,
                            "ExConversationChangeNotificationResponseHandler");
                    exConversationChangeNotificationHandler.queryUnreadMessages(dialogInfo, this.params.dataSource);
                    FetchConversationManager manager = new FetchConversationManager(components);
                    String conversationId = dialogInfo.conversationId;
                    // A pending entry in the shared static map is removed before it is passed on,
                    // so each conversationId is handed over once.
                    if (conversationId != null) {
                        HashMap pendingConversations = FetchConversationManager.h;
                        if (pendingConversations != null) {
                            ConversationData pendingData = (ConversationData) pendingConversations.get(conversationId);
                            if (pendingData != null) {
                                pendingConversations.remove(conversationId);
                                manager.i(pendingData);
                            }
                        }
                    }
                    exConversationChangeNotificationHandler.participantModel.a(this.params.accountId, dialogInfo, closedId, this.params.closeReason, true, null);
                }
            }
            // This runs once after the loop, for the conversation's agent, even when every dialog
            // was skipped.
            exConversationChangeNotificationHandler.conversationModel.fetchAgentProfiles(this.params.conversationId, new String[]{this.params.getAgentId()}, UserProfile.UserType.AGENT, this.params.brandId, true, this.shouldNotify, null);
            return;
        }
        exConversationChangeNotificationHandler.onConversationCompleted();
    }
}
