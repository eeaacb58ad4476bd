/*
 * Receives message-store callbacks for one MessagesAsListLoader and turns them into changes to its
 * rows, welcome message, quick replies, unread marker and loading state. Most callbacks wrap their
 * arguments in a Runnable and pass it to loader.runOnUi, while a, f, n and p also change loader
 * state directly on the calling thread. Loader flags link the callbacks: f sets oldMessagesAdded,
 * which later stops a from adding a first-time welcome, and n clears welcomeAdded. Reloads go
 * through loadCurrentOrNewMessages, whose rows reach a QueryResultCallback.
 */
package app.messages.list;

import androidx.activity.compose.d_2;
import androidx.activity.o_2;
import androidx.appcompat.widget.K_2;
import androidx.camera.camera2.internal.C_2;
import androidx.camera.camera2.internal.N_2;
import androidx.camera.camera2.internal.a1_2;
import androidx.camera.camera2.internal.l_2;
import androidx.camera.camera2.internal.compat.j_2;
import androidx.camera.camera2.internal.compat.k_2;
import androidx.camera.camera2.internal.compat.q_2;
import androidx.room.s_2;

import app.camera.control.DeferredRunnable;
import app.messaging.db.FileSharingResult;
import app.messaging.db.ProfileResponse;
import app.messaging.db.QuickRepliesStore;
import app.pusher.ClearBadgeCountCommand;
import app.auth2.PreferenceStore;

import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.b_2;
import com.evdedex.messaging.model.e_2;

import messaging.response.AppComponent;
import messaging.response.MessagingComponents;

import config.FeatureFlags;

import logging.Logger;

import tasks.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public final class MessagesListener implements AmsMessages.d_2 {
    /**
     * The loader whose list, flags, store and adapter these callbacks read or change.
     */
    public final MessagesAsListLoader loader;

    public MessagesListener(MessagesAsListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void a(boolean emptyNotification) {
        MessagingComponents components = AppComponent.get().messagingComponents;
        MessagesAsListLoader loader = this.loader;
        // With an empty notification the three branches are tried in order and only the first that
        // matches runs. Timers are cancelled afterwards in every case.
        if (emptyNotification) {
            Logger.log("MessagesAsListLoader_LOAD", "onExConversationHandled - emptyNotification. removing loading new messages indicator ");
            // When filtering is done and the list is empty or holds only a loading row or header,
            // the loader resets loading if a welcome should show; otherwise it switches to the
            // empty state.
            if (loader.isFilterFinished(components) && (loader.messages.isEmpty() || loader.isOnlyLoadingOrHeader())) {
                if (loader.shouldShowWelcome(components)) {
                    loader.resetLoading();
                } else {
                    loader.showEmptyState();
                }
            } else if (components.conversations.isOpen(loader.conversationId) && !loader.oldMessagesAdded && !loader.welcomeAdded && loader.getWelcomeFrequency() == LPWelcomeMessage.MessageFrequency.FIRST_TIME_CONVERSATION && components.isConversationAvailable(loader.conversationId) && !loader.isLastTempItem() && (loader.messages.isEmpty() || loader.isOnlyLoadingOrHeader())) {
                // Reached only for an open, available conversation with no old messages or welcome
                // added yet, first-time frequency, no temporary last item, and an empty or
                // loading-only list.
                loader.resetLoading();
                loader.showFirstMessageIfNeeded();
                Logger.log("MessagesAsListLoader_LOAD", "onExConversationHandled. no data! add welcome msg");
            } else if (loader.getWelcomeFrequency() == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION && components.isConversationAvailable(loader.conversationId) && !loader.isLastTempItem()) {
                // Every-conversation frequency adds the welcome without checking whether the list
                // is empty.
                loader.addWelcomeMessage();
            }
        } else {
            Logger.log("MessagesAsListLoader_LOAD", "onExConversationHandled - not emptyNotification. removing loading new messages indicator ");
        }
        MessagesAsListLoader.LoadingState2.cancelTimers(loader.loadingState);
    }

    @Override
    public final void b(long timestamp, FileSharingResult state, String messageId) {
        // MessageStatusUpdater finds the row by messageId and applies state and timestamp when it
        // runs.
        MessageStatusUpdater updater = new MessageStatusUpdater(this, messageId, state, timestamp);
        this.loader.runOnUi(updater);
    }

    @Override
    public final void c(LPWelcomeMessage welcomeMessage, b_2.a_2 sendResultCallback, e_2 fullMessageRow) {
        WelcomeMessageTask task = new WelcomeMessageTask(this, fullMessageRow, sendResultCallback, welcomeMessage);
        this.loader.runOnUi(task);
    }

    @Override
    public final void d(long oldestMsgTime, long newestMsgTime) {
        Logger.log("MessagesAsListLoader", d_2.e("onUpdateMessages oldestMsgTime = ", oldestMsgTime, " newestMsgTime = ").append(newestMsgTime).toString());
        // d and g differ only in the last QueryResultTask argument: false here, true in g.
        QueryResultTask task = new QueryResultTask(this, oldestMsgTime, newestMsgTime, false);
        this.loader.runOnUi(task);
    }

    @Override
    public final void e(String conversationId) {
        k_2 task = new k_2(5, this, conversationId);
        this.loader.runOnUi(task);
    }

    @Override
    public final void f(List<e_2> messagesToAdd) {
        if (!messagesToAdd.isEmpty()) {
            // The rows are copied into a new list before being posted.
            ArrayList<e_2> messages = new ArrayList<>(messagesToAdd);
            MessagesAsListLoader loader = this.loader;
            loader.getClass();
            if (messages.isEmpty()) {
                Logger.log("MessagesAsListLoader", "MessagesAsListLoader addOldMultiItem no messages.");
            } else {
                // Pending loads are cancelled and loading is reset before the copy is posted.
                // oldMessagesAdded, set here, later keeps a from adding a first-time welcome.
                loader.cancelPendingLoads();
                loader.resetLoading();
                loader.oldMessagesAdded = true;
                loader.runOnUi(new C_2(7, loader, messages));
            }
        }
    }

    @Override
    public final void g(long oldestMsgTime, long newestMsgTime) {
        Logger.log("MessagesAsListLoader", d_2.e("onQueryMessagesResult oldestMsgTime = ", oldestMsgTime, " newestMsgTime = ").append(newestMsgTime).toString());
        QueryResultTask task = new QueryResultTask(this, oldestMsgTime, newestMsgTime, true);
        this.loader.runOnUi(task);
    }

    @Override
    public final void h() {
        a1_2 task = new a1_2(5, this);
        this.loader.runOnUi(task);
    }

    @Override
    public final void i(e_2 fullMessageRow) {
        MessagesAsListLoader loader = this.loader;
        loader.getClass();
        loader.runOnUi(new q_2(5, loader, fullMessageRow));
    }

    @Override
    public final void j(int index) {
        ShowToastTask task = new ShowToastTask(this, index);
        this.loader.runOnUi(task);
    }

    @Override
    public final void k() {
        N_2 task = new N_2(7, this);
        this.loader.runOnUi(task);
    }

    @Override
    public final void l(String conversationId) {
        MessagesAsListLoader loader = this.loader;
        // Only the conversation this loader shows is handled; any other id is ignored.
        if (conversationId.equals(loader.conversationId)) {
            // The posted runnable gets true unless this feature flag is enabled.
            boolean hideWelcomeMsg = FeatureFlags.isEnabled(2131034146);
            Logger.log("MessagesAsListLoader", "removeAllClosedConversations -> hideWelcomeMsg = " + hideWelcomeMsg);
            loader.runOnUi(new DeferredRunnable(1, loader, !hideWelcomeMsg));
            // After posting, messages are reloaded with -1 for both timestamps and queryMessages
            // false.
            loadCurrentOrNewMessages(-1, -1L, false);
        }
    }

    @Override
    public final void m(String senderId, e_2 fullMessageRow) {
        MessagesAsListLoader loader = this.loader;
        loader.getClass();
        MessagingChatMessage message = fullMessageRow.a;
        loader.runOnUi(new l_2(loader, senderId, message, 1));
    }

    @Override
    public final void n(ArrayList<e_2> messagesList) {
        String sizeText = "size = " + messagesList.size();
        Logger.log("MessagesAsListLoader", "initMessages num of items:" + sizeText);
        MessagesAsListLoader loader = this.loader;
        // welcomeAdded is cleared on each init, so the first-time welcome check in a can pass
        // again.
        loader.welcomeAdded = false;
        if (AppComponent.get().messagingComponents.conversations.isHandled(loader.conversationId)) {
            loader.onConnected();
        }
        // Rows are added even when the list is empty. Only the badge clear below depends on having
        // rows and on a feature flag.
        MessagesAsListLoader.addOldMessages(loader, messagesList);
        if (!messagesList.isEmpty()) {
            AmsMessages messagesStore = loader.messagesStore;
            String conversationId = loader.conversationId;
            messagesStore.getClass();
            if (FeatureFlags.isEnabled(2131034151)) {
                new ClearBadgeCountCommand(messagesStore.d, conversationId).execute();
            }
        }
    }

    @Override
    public final void o(ProfileResponse response) {
        String displayName = response.displayName;
        String userId = response.userId;
        MessagesAsListLoader loader = this.loader;
        loader.getClass();
        loader.runOnUi(new s_2(loader, userId, displayName, 2));
    }

    @Override
    public final void p() {
        // Unlike most callbacks, this acts on the loader directly instead of through runOnUi.
        this.loader.showFirstMessageIfNeeded();
    }

    @Override
    public final void q(final e_2 row) {
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                e_2 newRow = row;
                int sourceCode = newRow.a.a_5;
                MessagesListener listener = MessagesListener.this;
                // A row whose source code is -4 is dropped when the list already ends with a
                // temporary item or with quick replies.
                if (sourceCode == -4 && (listener.loader.isLastTempItem() || listener.loader.isQuickRepliesLast())) {
                    return;
                }
                boolean empty = listener.loader.messages.isEmpty();
                MessagesAsListLoader loader = listener.loader;
                // An empty list, or newRow.d returning 1 for the row given by o_2.b, appends the
                // row. Any other result sends it through mergeMessages as a one-item list.
                if (empty || newRow.d((e_2) o_2.b(loader.messages, 1)) == 1) {
                    // size is read before the insert. With 5 rows, the row is added at index 5 and
                    // isItemVisible is asked about index 5.
                    int size = loader.messages.size();
                    Logger.log("MessagesAsListLoader_MERGER", K_2.b("On new Message - 1 message after our current data set. ", size, " - ").append(loader.messages.size()).toString());
                    int addedIndex = loader.addNewItem(newRow, size, true, 0);
                    mergeBlock: {
                        // If the row landed at index 0 while an unread marker exists (unreadIndex
                        // above -1), a message whose b returns true for the local user name leaves
                        // the marker untouched.
                        if (addedIndex == 0 && loader.unreadIndex > -1) {
                            MessagingChatMessage chatMessage = newRow.a;
                            AmsMessages messagesStore = loader.messagesStore;
                            String conversationId = loader.conversationId;
                            if (chatMessage.b(messagesStore.d.conversationStore.getLocalUserName(conversationId))) {
                                Logger.log("MessagesAsListLoader_MERGER", "On new Message - adding system message not from me. ignoring existed unread message indicator. ");
                                break mergeBlock;
                            }
                        }
                        loader.getClass();
                        MessagingChatMessage chatMessage = newRow.a;
                        // CONTROLLER_SYSTEM and COBROWSE rows skip unread handling, but a row with
                        // no message still gets it. The third argument is true when index size is
                        // not visible.
                        if (chatMessage == null || !chatMessage.j.equals(MessagingChatMessage.MessageType.CONTROLLER_SYSTEM) && !chatMessage.j.equals(MessagingChatMessage.MessageType.COBROWSE)) {
                            boolean z = !loader.isItemVisible(size);
                            listener.loader.handleUnread(1, false, z, addedIndex, size);
                        }
                    }
                    // Any row other than SYSTEM_RESOLVED re-adds quick replies. Under
                    // every-conversation frequency, a -4 row first saves the welcome's quick
                    // replies for this conversation.
                    if (newRow.a.j != MessagingChatMessage.MessageType.SYSTEM_RESOLVED) {
                        LPWelcomeMessage message = loader.getWelcomeMessage();
                        if (newRow.a.a_5 == -4 && message.getMessageFrequency() == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
                            QuickRepliesStore.save(loader.conversationId, message.getQuickReplies(loader.connected));
                            loader.messagesStore.E();
                        }
                        loader.addQuickRepliesMessage(false);
                    } else if (loader.quickRepliesState != null) {
                        loader.messagesStore.E();
                        String conversationId = loader.conversationId;
                        PreferenceStore.getInstance().getClass();
                        PreferenceStore.putString("quick_replies_shared_preferences_key", conversationId);
                        loader.quickRepliesState = null;
                    }
                    // notifyListChanged runs only on the append path.
                    loader.notifyListChanged();
                    return;
                }
                ArrayList<e_2> list = new ArrayList<>();
                list.add(newRow);
                loader.mergeMessages(list, true);
            }
        };
        this.loader.runOnUi(task);
    }

    @Override
    public final void r(String conversationId) {
        MessagesAsListLoader loader = this.loader;
        if (conversationId.equals(loader.conversationId)) {
            // Same as l, except the posted runnable always gets false, whatever the feature flag
            // says.
            loader.runOnUi(new DeferredRunnable(1, loader, false));
            loadCurrentOrNewMessages(-1, -1L, false);
        }
    }

    @Override
    public final void s(e_2 row) {
        Logger.log("MessagesAsListLoader", "onUpdateMessage");
        ArrayList<e_2> singleItemList = new ArrayList<>();
        singleItemList.add(row);
        j_2 task = new j_2(6, this, singleItemList);
        this.loader.runOnUi(task);
    }

    @Override
    public final void t(String conversationId, long textMessageTimestamp) {
        ResendTask task = new ResendTask(this, conversationId, textMessageTimestamp, 0);
        this.loader.runOnUi(task);
    }

    public final int getMessageCount() {
        // Counts items through the adapter, not through loader.messages.
        return ((MessagesAdapter) this.loader.adapter).getItemCount();
    }

    /**
     * Queries the store on a background task for this conversation, sorted by TargetId, and passes
     * the rows and queryMessages to a QueryResultCallback.
     */
    public final void loadCurrentOrNewMessages(long oldestMessageTimestamp, long newestMessageTimestamp, boolean queryMessages) {
        Logger.log("MessagesAsListLoader", "loadCurrentOrNewMessages - containsNewMessages = " + queryMessages + " from: " + oldestMessageTimestamp + ", to : " + newestMessageTimestamp);
        MessagesAsListLoader loader = this.loader;
        AmsMessages messagesStore = loader.messagesStore;
        AmsMessages.MessagesSortedBy by = AmsMessages.MessagesSortedBy.TargetId;
        String conversationId = loader.conversationId;
        messagesStore.getClass();
        // The store call takes the newest timestamp before the oldest, the reverse of this
        // method's parameter order. l and r pass -1 for both.
        AsyncTask task = new AsyncTask<>(() -> messagesStore.z(by, conversationId, -1, newestMessageTimestamp, oldestMessageTimestamp));
        task.resultCallback = new QueryResultCallback(this, queryMessages);
        task.execute();
    }
}
