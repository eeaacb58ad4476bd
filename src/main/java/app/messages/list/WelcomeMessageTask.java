/*
 * Places a welcome item in the loader's list and reports through the handler's a(boolean) whether
 * it was added. A message whose a_5 is -4 while the loader's last message is a campaign instead
 * starts a DataTask on the handler's AmsMessages. An OFFLINE message is appended at the end unless
 * quick replies or a temporary item come last. Every other message first has its trailing -4 rows
 * removed, then is placed by frequency.
 */
package app.messages.list;

import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.e_2;

import java.util.ArrayList;

import app.tasks.DataTask;

/* Inserts the welcome message into the loaded message list */
public final class WelcomeMessageTask implements Runnable {
    public final MessagesListener loader;
    public final e_2 message;
    public final AmsMessages.d_2.a_2 callback;
    public final LPWelcomeMessage welcomeMessage;

    public WelcomeMessageTask(MessagesListener loader, e_2 message, com.evdedex.messaging.model.b_2.a_2 callback,
            LPWelcomeMessage welcomeMessage) {
        this.loader = loader;
        this.message = message;
        this.callback = callback;
        this.welcomeMessage = welcomeMessage;
    }

    @Override
    public final void run() {
        int oldSendStatus = message.a.a_5;
        AmsMessages.d_2.a_2 mQuickReplyHandler = callback;
        MessagesAsListLoader mConversationLoader = loader.loader;
        // This branch leaves the list alone and makes no a(...) call.
        if(oldSendStatus == -4 && mConversationLoader.isLastMessageCampaign()) {
            AmsMessages amsMessages = ((com.evdedex.messaging.model.b_2.a_2) mQuickReplyHandler).this$0.a.c;
            new DataTask<>(new androidx.camera.camera2.internal.A_2(8, amsMessages)).execute();
        }else {
            if ((message.a.k != MessagingChatMessage.MessageState.OFFLINE || mConversationLoader.isQuickRepliesLast() || mConversationLoader.isLastTempItem())) {
                ArrayList<e_2> messages = mConversationLoader.messages;
                int item;
                int nbItems = 0;
                // Walks back from the last row, skipping LOADING and DATE_HEADER rows, stops at
                // the first other row and never examines index 0. Example: [DATE_HEADER, row with
                // a_5 -4, AGENT_QUICK_REPLIES] stops at index 2, steps to index 1 and sets nbItems
                // to 2, so both rows go and the insert position is 1.
                for (item = messages.size() - 1; item > 0; item--) {
                    MessagingChatMessage messagingChatMessage = messages.get(item).a;
                    if (messagingChatMessage.j.equals(MessagingChatMessage.MessageType.LOADING) ||
                            messagingChatMessage.j.equals(MessagingChatMessage.MessageType.DATE_HEADER)) {
                        continue;
                    }
                    if (messagingChatMessage.j.equals(MessagingChatMessage.MessageType.AGENT_QUICK_REPLIES)) {
                        item--;
                        // If the row above the quick replies does not have a_5 -4, the task ends
                        // without any callback.
                        if (messages.get(item).a.a_5 == -4) {
                            nbItems = 2;
                        } else {
                            return;
                        }
                    } else if (messagingChatMessage.a_5 == -4) {
                        nbItems = 1;
                    } else {
                        item++; // incrementing because want to get right position to add welcomeMsg in 'for loop' below
                    }
                    break;
                }
                // an empty list starts at position 0
                if (item < 0) {
                    item = 0;
                }

                // Removing at the same index each time takes out consecutive rows, because later
                // rows shift down.
                for (int i = 0; i < nbItems; i++) {
                    messages.remove(item);
                    ((MessagesAdapter) mConversationLoader.adapter).removeItemAt(item);
                }

                // EVERY_CONVERSATION inserts without checking for earlier conversation messages.
                if (welcomeMessage.getMessageFrequency() == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
                    mConversationLoader.addWelcomeItem(item, message, welcomeMessage);
                    ((com.evdedex.messaging.model.b_2.a_2) mQuickReplyHandler).a(true);
                    return;
                }

                // For other frequencies, any agent or consumer row from index 1 upward blocks the
                // welcome item and reports a(false).
                for (int i = messages.size() - 1; i > 0; i--) {
                    MessagingChatMessage.MessageType messageType = messages.get(i).a.j;
                    if (messageType != MessagingChatMessage.MessageType.LOADING
                            && (MessagingChatMessage.MessageType.isAgent(messageType) || MessagingChatMessage.MessageType.isConsumer(messageType))) {
                        ((com.evdedex.messaging.model.b_2.a_2) mQuickReplyHandler).a(false);
                        return;
                    }
                }

                e_2 prevItem = mConversationLoader.getItem(item);
                // A date header at the insert position is kept ahead of the welcome item by moving
                // one step past it.
                if (prevItem != null && prevItem.a.j.equals(MessagingChatMessage.MessageType.DATE_HEADER)) {
                    item++;
                }
                mConversationLoader.addWelcomeItem(item, message, welcomeMessage);
                ((com.evdedex.messaging.model.b_2.a_2) mQuickReplyHandler).a(true);
            } else {
                int lastIndex = mConversationLoader.messages.size();
                mConversationLoader.addWelcomeItem(lastIndex, message, welcomeMessage);
                ((com.evdedex.messaging.model.b_2.a_2) mQuickReplyHandler).a(true);
            }
        }
    }
}
