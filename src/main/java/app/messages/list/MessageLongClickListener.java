/*
 * Long-click listener that builds a selection listener from the adapter's SelectionState for the
 * message's sequence number. It fires that listener on the holder's item view and returns its
 * result.
 */
package app.messages.list;

import android.view.View;

import app.messaging.db.FileSharingResult;

import selection.SelectionState;

public final class MessageLongClickListener implements View.OnLongClickListener {

    public final MessagesAdapter adapter;

    public final com.evdedex.messaging.model.e_2 message;

    public final com.evdedex.infra.messaging_ui.view.adapter.viewholder.q_2 viewHolder;

    public MessageLongClickListener(MessagesAdapter messagesAdapter, com.evdedex.messaging.model.e_2 message, com.evdedex.infra.messaging_ui.view.adapter.viewholder.q_2 viewHolder) {
        this.adapter = messagesAdapter;
        this.message = message;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileSharingResult file = this.message.d;
        SelectionState selectionState = this.adapter.selectionState;
        // message.a must be non-null here, since there is no null branch. The long sequence is
        // narrowed to int.
        int sequence = (int) this.message.a.sequence;
        View.OnLongClickListener listener = selectionState.createLongClickListener(sequence, this.viewHolder, file);
        // The item view is made long-clickable before the created listener runs on it.
        this.viewHolder.itemView.setLongClickable(true);
        return listener.onLongClick(this.viewHolder.itemView);
    }
}
