/*
 * Click listener bound to one message, its view holder and its chat message. It forwards each
 * click, together with the clicked view, to the adapter's handleMessageClick.
 */
package app.messages.list;

import android.view.View;

import com.evdedex.messaging.model.MessagingChatMessage;

public final class MessageClickListener implements View.OnClickListener {

    public final MessagesAdapter adapter;

    public final MessagingChatMessage chatMessage;

    public final com.evdedex.messaging.model.e_2 message;

    public final com.evdedex.infra.messaging_ui.view.adapter.viewholder.q_2 viewHolder;

    public MessageClickListener(MessagesAdapter messagesAdapter, com.evdedex.messaging.model.e_2 message, com.evdedex.infra.messaging_ui.view.adapter.viewholder.q_2 viewHolder, MessagingChatMessage messagingChatMessage) {
        this.adapter = messagesAdapter;
        this.message = message;
        this.viewHolder = viewHolder;
        this.chatMessage = messagingChatMessage;
    }

    @Override
    public final void onClick(View view) {
        // The enter and exit calls stay paired through finally, even when the adapter call throws.
        com.dynatrace.android.callback.a_2.e(view);
        try {
            this.adapter.handleMessageClick(this.message, this.viewHolder, this.chatMessage, view);
        } finally {
            com.dynatrace.android.callback.a_2.f();
        }
    }
}
