package app.messages.list;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.db.Conversation;

import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.FullMessageRow;

import messaging.response.AppComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The conversation's rows as the list shows them: the messages of the brand's dialogs (oldest
 * first) and the agent's typing after them, with the welcome message while no conversation is
 * open. It hears AmsMessages, loads on a background thread and hands the rows to the adapter on
 * the main thread.
 */
public final class MessagesAsListLoader implements AmsMessages.Listener {
    public final ArrayList<FullMessageRow> messages = new ArrayList<>();
    public final MessagesAdapter adapter;
    public final WeakReference<RecyclerView> viewRef;
    /** The target (brand) id the messages are sorted by. */
    public final String conversationId;
    public final AmsMessages messagesStore;
    public final LPWelcomeMessage welcomeMessage;
    /** The brand's latest conversation, as of the last load. */
    public Conversation conversation;
    public boolean agentTyping;
    /** The position of the unread marker (-1: none), and the scroll-down control's state. */
    public int unreadIndex = -1;
    public boolean unreadRemovalPending;
    public boolean scrollDownShown;
    private final Executor background;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MessagesAsListLoader(RecyclerView view, MessagesAdapter adapter, String conversationId, AmsMessages messagesStore, LPWelcomeMessage welcomeMessage, Executor background) {
        this.viewRef = new WeakReference<>(view);
        this.adapter = adapter;
        this.conversationId = conversationId;
        this.messagesStore = messagesStore;
        this.welcomeMessage = welcomeMessage;
        this.background = background;
        adapter.loader = this;
    }

    public final void runOnUi(Runnable task) {
        main.post(task);
    }

    @Override
    public final void onMessagesChanged(String brandId) {
        if (brandId.equals(conversationId)) {
            load();
        }
    }

    /** Loads the messages and the latest conversation, then shows them. */
    public final void load() {
        background.execute(() -> {
            List<FullMessageRow> rows = messagesStore.loadMessages(conversationId);
            Conversation latest = AppComponent.getInstance().getMessagingComponents().getConversationRepository().latestConversation(conversationId);
            runOnUi(() -> updateMessages(rows, latest));
        });
    }

    public final void updateMessages(List<FullMessageRow> rows, Conversation latest) {
        RecyclerView view = viewRef.get();
        if (view == null) {
            return;
        }
        conversation = latest;
        messages.clear();
        messages.addAll(rows);
        if (agentTyping) {
            messages.add(FullMessageRow.generateLoadingMessage(view.getContext(), System.currentTimeMillis(), false));
        }
        notifyListChanged();
    }

    public final void notifyListChanged() {
        adapter.show(messages, getWelcomeMessage());
        RecyclerView view = viewRef.get();
        if (view != null && adapter.getItemCount() > 0) {
            view.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The welcome message, while no conversation is open (every time, or only before the first
     * conversation, as its frequency says); else null.
     */
    public final LPWelcomeMessage getWelcomeMessage() {
        LPWelcomeMessage welcome = welcomeMessage;
        if (welcome == null || welcome.getWelcomeMessage() == null || welcome.getWelcomeMessage().trim().isEmpty()) {
            return null;
        }
        if (conversation == null) {
            return welcome;
        }
        return !conversation.isOpen() && welcome.getMessageFrequency() == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION ? welcome : null;
    }
}
