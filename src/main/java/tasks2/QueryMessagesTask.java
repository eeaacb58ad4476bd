/*
 * Loads messages for one brand and session id from the conversation store and reports only whether
 * the query succeeded. The fields it reads, including the listener, come from MessageQuery through
 * the constructor.
 */
package tasks2;

import com.evdedex.infra.HttpCallback;
import com.evdedex.messaging.SocketTaskType;

import java.util.ArrayList;

import messaging.response.MessagingComponents;
import messages.LocalMessage;
import messaging.send.MessageQuery;
import app.messaging.db.ConversationStore;
import app.messaging.db.DialogInfo;

public final class QueryMessagesTask extends MessageQuery {

    @Override
    public void execute() {
        ConversationStore db = messagingComponents.conversationStore;

        // An empty list is handed to queryMessages and is not read again here.
        ArrayList<LocalMessage> localMessageList = new ArrayList<>();

        db.queryMessages(brandId, localMessageList, true, sid, new HttpCallback<DialogInfo, Exception>() {
            @Override
            public void onSuccess(DialogInfo result) {
                // The returned DialogInfo is ignored, and a null listener makes both outcomes
                // silent.
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(Exception error) {
                if (listener != null) {
                    // The store's exception is replaced by a fixed message, so its cause is not
                    // passed on.
                    listener.onError(SocketTaskType.QUERY_MESSAGES, new Exception("unexpected QueryMessages"));
                }
            }
        });
    }

    public QueryMessagesTask(MessagingComponents messagingComponents, String brandId, String dialogId, String sid, boolean last) {
        super(messagingComponents, brandId, dialogId, sid, last);
    }
}
