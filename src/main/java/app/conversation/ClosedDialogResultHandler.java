/*
 * Callback that runs after a dialog lookup for a closed conversation. When a dialog comes back, it
 * records the closed conversation id on the stored dialog, logs, and asks the controller to query
 * unread messages from the stored params' data source. It then passes the close details to
 * participantModel.a and calls d with the closed id as an AGENT entry. When the result is null, it
 * tells the controller the conversation is completed.
 */
package app.conversation;

import app.messaging.db.Conversation;
import app.messaging.db.DialogInfo;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.types.CloseReason;

import callbacks.AsyncTask;

public final class ClosedDialogResultHandler implements AsyncTask.RequestCallback {
    public final ExConversationChangeNotificationHandler controller;
    public final DialogInfo dialog;
    public final String conversationId;
    public final Conversation params;

    public ClosedDialogResultHandler(ExConversationChangeNotificationHandler controller, DialogInfo dialog,
                                  String conversationId, Conversation params) {
        this.controller = controller;
        this.dialog = dialog;
        this.conversationId = conversationId;
        this.params = params;
    }

    @Override
    public final void onResult(Object result) {
        // The result is the looked-up dialog, which is kept apart from the dialog stored at
        // construction.
        DialogInfo dialog = (DialogInfo) result;
        if (dialog != null) {
            DialogInfo closedDialog = this.dialog;
            String[] ids = new String[1];
            String closedId = conversationId;
            // The closed id is written on the stored dialog, not on the looked-up result.
            closedDialog.closedConversationId = closedId;
            androidx.activity.compose.d_2.g(new StringBuilder("Updating closed dialog. "), dialog.dialogId,
                    "ExConversationChangeNotificationResponseHandler");
            Conversation params = this.params;
            // Unread messages are queried for the looked-up dialog using the stored params' data
            // source.
            controller.queryUnreadMessages(dialog, params.dataSource);
            com.evdedex.messaging.model.c_2 participantModel = controller.participantModel;
            String paramsConversationId = params.conversationId;
            CloseReason closeReason = closedDialog.closeReason;
            // A one-element array holding the closed id, used for the later d call.
            ids[0] = closedId;
            // The close reason comes from the stored dialog, while the dialog argument is the
            // looked-up one.
            participantModel.a(paramsConversationId, dialog, closedId, closeReason, true, null);
            controller.participantModel.d(params.conversationId, ids, UserProfile.UserType.AGENT, params.brandId, false);
        } else {
            // A null result takes the completion path instead of updating anything.
            controller.onConversationCompleted();
        }
    }
}
