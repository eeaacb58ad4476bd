/*
 * Runs one of two actions chosen by kind. Kind 0 casts the payload to a HistoryRequestCallback and
 * may reload history for its loader, and flag can block that reload. Any other kind casts the
 * payload to a TypingEvent and reports flag as the agent typing state.
 */
package app.messages.list;

import android.content.Intent;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.e_2;

import java.util.ArrayList;

import messaging.response.TypingEvent;

import broadcast.BroadcastSender;

public final class ChatTaskRunner implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public ChatTaskRunner(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                MessagesAsListLoader loader = ((MessagesAsListLoader.HistoryRequestCallback) payload).loader;
                // The reload runs only when flag is false and the list is empty or starts with a
                // LOADING row. An empty list makes the inner test true, so with flag false it goes
                // on to onHistoryFetched.
                boolean z = !loader.messages.isEmpty();
                ArrayList<e_2> messages = loader.messages;
                // A null first row counts as a date header
                if (!(z ? (messages.get(0) == null ? MessagingChatMessage.MessageType.DATE_HEADER : messages.get(0).a.j).equals(MessagingChatMessage.MessageType.LOADING) : true) || flag) {
                    return;
                }
                MessagesAsListLoader.onHistoryFetched(loader);
                return;
            default:
                ((TypingEvent) payload).listener.onAgentTyping(flag);
                Intent intent = new Intent("LP_ON_AGENT_TYPING_INTENT_ACTION");
                intent.putExtra("LP_AGENT_IS_TYPING_INTENT_BOOLEAN_EXTRA", flag);
                // The same flag reaches the TypingEvent listener and also goes out as a boolean
                // extra on an app-wide broadcast.
                BroadcastSender.forContext(Infra.instance.getApplicationContext().getApplicationContext()).send(intent);
                return;
        }
    }
}
