/*
 * Long-click listener that hands selection to the adapter's SelectionState. It builds a listener
 * for the message's sequence number and fires it on the holder's item view. A message without a
 * record returns false, leaving the long click unconsumed.
 */
package app.messages.list;

import android.view.View;

import app.messaging.db.FileSharingResult;

import chatmodel.ChatMessageRecord;

import selection.SelectionState;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final MessagesAdapter adapter;

    public final com.evdedex.messaging.model.e_2 message;

    public final com.evdedex.infra.messaging_ui.view.adapter.viewholder.b_2 viewHolder;

    public ItemLongClickListener(MessagesAdapter messagesAdapter, com.evdedex.messaging.model.e_2 message, com.evdedex.infra.messaging_ui.view.adapter.viewholder.b_2 viewHolder) {
        this.adapter = messagesAdapter;
        this.message = message;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileSharingResult file = this.message.d;
        ChatMessageRecord record = this.message.a;
        boolean handled;
        if (record == null) {
            handled = false;
        } else {
            SelectionState selectionState = this.adapter.selectionState;
            // The sequence is narrowed from long to int, so values outside int range wrap.
            int sequence = (int) record.sequence;
            View.OnLongClickListener listener = selectionState.createLongClickListener(sequence, this.viewHolder, file);
            // The item view is made long-clickable before the created listener runs on it.
            this.viewHolder.itemView.setLongClickable(true);
            handled = listener.onLongClick(this.viewHolder.itemView);
        }
        return handled;
    }
}
