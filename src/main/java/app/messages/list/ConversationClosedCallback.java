/*
 * Handles the result of a data task run after a conversation closes. The result must be a
 * FileSharingResult; a null result changes nothing. Otherwise the item's a.b text is rewritten
 * according to the close reason, and every SYSTEM_RESOLVED row in the loader's list is passed to
 * the adapter's updateItemAt. When a completion listener was supplied, a system message is then
 * appended through the adapter of that listener's target loader.
 */
package app.messages.list;

import app.messaging.db.FileSharingResult;
import app.tasks.DataTask;
import app.ui.LoaderListener;

import android.text.TextUtils;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.e_2;

/**
 * Callback which is called when the current conversation is closed and updates messages accordingly.
 */
public final class ConversationClosedCallback implements DataTask.RequestCallback {

    public final MessagesAsListLoader loader;
    public final e_2 item;
    public final ChatMessageListRecyclerView recyclerView;
    public final MessagesAsListLoader.ListenerMarker onCompleteCallback;

    public ConversationClosedCallback(MessagesAsListLoader loader, e_2 item, ChatMessageListRecyclerView recyclerView,
                               LoaderListener onCompleteCallback) {
        this.loader = loader;
        this.item = item;
        this.recyclerView = recyclerView;
        this.onCompleteCallback = onCompleteCallback;
    }

    @Override
    public final void onResult(Object result) {
        MessagesAsListLoader mConversationLoader = loader;
        FileSharingResult fileSharingResult = (FileSharingResult)result;
        if (fileSharingResult != null) {
            // Starts from the current text, so a close reason other than CONSUMER or AGENT writes
            // the same text back.
            String message = item.a.b;
            if (fileSharingResult.closeReason == CloseReason.CONSUMER) {
                String userMessage;
                userMessage = mConversationLoader.formatMessageDate(recyclerView.getContext().getString(2131953790), item.a.g, null);
                message = userMessage;
            } else if (fileSharingResult.closeReason == CloseReason.AGENT){
                String userMessage;
                // An empty or null c selects one string resource and a non-empty c another; c is
                // passed to the formatter in both cases.
                if (TextUtils.isEmpty((item.c))) {
                    userMessage = mConversationLoader.formatMessageDate(recyclerView.getContext().getString(2131953788), item.a.g, item.c);
                } else {
                    userMessage = mConversationLoader.formatMessageDate(recyclerView.getContext().getString(2131953789), item.a.g, item.c);
                }

                message = userMessage;
            }
            item.a.b = message;
            // Scans the whole loader list, not only this item, so every SYSTEM_RESOLVED row is
            // handed to the adapter with no payload.
            for (int i = 0; i < mConversationLoader.messages.size(); i++) {
                if (mConversationLoader.messages.get(i).a.j == MessagingChatMessage.MessageType.SYSTEM_RESOLVED) {
                    ((MessagesAdapter) mConversationLoader.adapter).updateItemAt(i, null);
                }
            }

            if(onCompleteCallback != null) {
                // The adapter is reached through the listener's target loader, not through this
                // callback's own loader field.
                MessagesAdapter adapter = (MessagesAdapter) ((MessagesAsListLoader) ((LoaderListener) onCompleteCallback).target).adapter;
                ChatMessageListRecyclerView view = (ChatMessageListRecyclerView) adapter.viewRef.get();
                // The view reference can yield null once the list is gone; the system message is
                // then skipped.
                if (view != null) {
                    // insert the text after changing the conversation status
                    adapter.addSystemMessage(view.getResources().getString(2131953731), item);
                }
            }
        }
    }
}
