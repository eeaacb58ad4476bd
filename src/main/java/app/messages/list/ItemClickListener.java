/*
 * Click listener bound to one message, its view holder and its chat message; each click is
 * forwarded to the adapter's handleItemClick.
 */
package app.messages.list;

import android.view.View;

import com.evdedex.messaging.model.MessagingChatMessage;

public final class ItemClickListener implements View.OnClickListener {

    public final MessagesAdapter adapter;

    public final MessagingChatMessage chatMessage;

    public final com.evdedex.messaging.model.e_2 message;

    public final com.evdedex.infra.messaging_ui.view.adapter.viewholder.b_2 viewHolder;

    public ItemClickListener(MessagesAdapter messagesAdapter, com.evdedex.messaging.model.e_2 message, com.evdedex.infra.messaging_ui.view.adapter.viewholder.b_2 viewHolder, MessagingChatMessage messagingChatMessage) {
        this.adapter = messagesAdapter;
        this.message = message;
        this.viewHolder = viewHolder;
        this.chatMessage = messagingChatMessage;
    }

    @Override
    public final void onClick(View view) {
        // The enter call is paired with the exit call in finally, so the pair stays balanced even
        // when handleItemClick throws.
        com.dynatrace.android.callback.a_2.e(view);
        try {
            this.adapter.handleItemClick(this.message, this.viewHolder, this.chatMessage);
        } finally {
            com.dynatrace.android.callback.a_2.f();
        }
    }
}
