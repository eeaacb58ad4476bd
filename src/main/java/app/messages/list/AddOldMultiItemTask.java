/*
 * Inserts a batch of older history items into the loader's message list. The batch is prepared
 * first. It is prepended at index 0 when the list was empty or the current first message's
 * comparison against an element of the batch returns 1; otherwise it is merged. Either way, unread
 * tracking and the optional welcome and quick-replies messages are updated, and the list is
 * refreshed once.
 */
package app.messages.list;

import androidx.activity.o_2;

import com.evdedex.infra.model.LPWelcomeMessage;

import logging.Logger;

import messaging.response.AppComponent;

import java.util.ArrayList;

public final class AddOldMultiItemTask implements Runnable {

    public final ArrayList items;
    public final MessagesAsListLoader loader;
    public final boolean mergeEnabled;

    public AddOldMultiItemTask(MessagesAsListLoader loader, ArrayList items) {
        this.loader = loader;
        this.items = items;
        this.mergeEnabled = true;
    }

    @Override
    public final void run() {
        Logger.debug("MessagesAsListLoader", "MessagesAsListLoader addOldMultiItem: " + this.loader.viewRef.hashCode());
        this.loader.oldJustLoaded = false;
        ArrayList arrayList = (ArrayList) MessagesAsListLoader.prepareItems(this.items);
        if (!arrayList.isEmpty()) {
            // This is captured before insertion because later steps and the adapter need to know
            // whether this batch is the first data the list received.
            boolean wasEmpty = this.loader.messages.isEmpty();
            if (wasEmpty || this.loader.messages.get(0).d((com.evdedex.messaging.model.e_2) o_2.b(arrayList, 1)) == 1) {
                this.loader.addItemsToList(arrayList, 0, "addOldMultiItem");
                Logger.debug("MessagesAsListLoader_MERGER", "On history loaded - all before our current data set. 0 - " + arrayList.size());
                int countUnreadAgentMessages = this.loader.countUnreadAgentMessages(arrayList);
                // This is the plain path: no unread agent messages, or a non-empty list with no
                // unread marker set. mergeEnabled is final and set true by the constructor, so its
                // test never selects this branch.
                if (countUnreadAgentMessages <= 0 || ((!wasEmpty && this.loader.unreadIndex == -1) || !this.mergeEnabled)) {
                    ((MessagesAdapter) this.loader.adapter).onOldItemsAdded(arrayList.size(), wasEmpty);
                    // Both arguments are the batch size.
                    this.loader.shiftUnreadIndex(arrayList.size(), arrayList.size());
                } else {
                    // After prepending at 0, index batchSize is the formerly first message; its
                    // visibility is read before the adapter learns of the insertion.
                    boolean isItemHidden = !this.loader.isItemVisible(arrayList.size());
                    ((MessagesAdapter) this.loader.adapter).onOldItemsAdded(arrayList.size(), wasEmpty);
                    // The last argument counts batch items that are not unread agent messages; for
                    // example, a batch of 7 with 3 unread gives 4.
                    this.loader.handleUnread(arrayList.size(), true, isItemHidden, countUnreadAgentMessages, arrayList.size() - countUnreadAgentMessages);
                }
                // The welcome message is added only when the list does not end in a temporary or
                // quick-replies item, the controller allows it for this conversation, and the
                // frequency is every conversation.
                if (!this.loader.isLastTempItem() && !this.loader.isLastQuickReplies() && AppComponent.getInstance().controller.isWelcomeMessageAllowed(this.loader.conversationId) && this.loader.getWelcomeFrequency() == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
                    this.loader.addWelcomeMessage();
                }
            } else {
                this.loader.mergeMessages(arrayList, true);
            }
            // This runs on both the prepend and merge paths, passing whether the list was empty
            // before this batch.
            this.loader.addQuickRepliesMessage(wasEmpty);
            this.loader.notifyListChanged();
        }
    }
}
