package app.messages.list;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.e_2;

import java.util.ArrayList;

/**
 * Finds the message with the given id in the local conversation view, updates its timestamp
 * and merges it back so it moves to its proper position.
 * A consumer masked message is moved together with the item that follows it.
 */
public final class RemoveMessageTask implements Runnable {

    public final MessagesAsListLoader conversation;
    public final String messageId;
    public final long timestamp;

    public RemoveMessageTask(MessagesAsListLoader conversation, String messageId, long timestamp) {
        this.conversation = conversation;
        this.messageId = messageId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        MessagesAsListLoader mConversation = conversation;
        RecyclerView recyclerView = (RecyclerView) mConversation.viewRef.get();
        if (recyclerView == null) {
            // Conversation not visible any more
            return;
        }

        ArrayList<e_2> messages = mConversation.messages;
        int pos = -1;
        // Searches from the end of the list down to index 0.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).a.i.equals(messageId)) {
                pos = i;
                break;
            }
        }
        if (pos == -1) {
            return;
        }

        // The item leaves the list here. Each branch below must also remove its adapter row or put
        // the item back.
        e_2 item = messages.remove(pos);
        MessagingChatMessage message = item.a;
        ArrayList<e_2> updated = new ArrayList<>();

        // Handle messages with state masked
        e_2 maskedMessageItem=null;
        boolean isMaskedMsg = MessagingChatMessage.MessageType.isConsumerMaskedMessage(message.j);

        // With a_5 -4, a following AGENT_QUICK_REPLIES row gets timestamp + 1. That row stays in
        // place, and only this item is merged again.
        if (message.a_5 == -4) {
            // update masked item with timestamp, and insert again to proper position.
            message.g = timestamp;
            e_2 nextRow = mConversation.getItem(pos);
            if(nextRow != null) {
                MessagingChatMessage nextMessage = nextRow.a;
                if (nextMessage.j.equals(MessagingChatMessage.MessageType.AGENT_QUICK_REPLIES)) {
                    nextMessage.g = timestamp + 1L;
                }
            }
            ((MessagesAdapter) mConversation.adapter).removeItemAt(pos);
            updated.add(item);
        } else if (isMaskedMsg) {
            // update masked item with timestamp, and insert again to proper position.
            message.g = timestamp;
            // The next item shifted into pos, so it is removed too. Two adapter removals at one
            // index take both rows. Example: timestamp 5000 gives 5000 and 5001, keeping the pair
            // in order after the merge.
            MessagesAdapter adapter = (MessagesAdapter) mConversation.adapter;
            if (pos < messages.size()) {
                maskedMessageItem = messages.remove(pos);
                maskedMessageItem.a.g = timestamp + 1L;
                adapter.removeItemAt(pos);
            }
            adapter.removeItemAt(pos);
            updated.add(item);
            if (maskedMessageItem != null) {
                updated.add(maskedMessageItem);
            }
        } else {
            // Other messages move only for a later timestamp. Otherwise the item is reinserted
            // unchanged and the adapter is not touched.
            if (timestamp > message.g) {
                message.g = timestamp;
                ((MessagesAdapter) mConversation.adapter).removeItemAt(pos);
                updated.add(item);
            } else {
                messages.add(pos, item);
                return;
            }
        }

        mConversation.mergeMessages(updated, false);
    }
}
