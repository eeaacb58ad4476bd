/*
 * On a long press of a message's text, clears any text selection and hands the event to the
 * long-click listener that the holder's linkHandler returns for the holder's position.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;

import selection.SelectionState;

public final class TextLongClickListener implements View.OnLongClickListener {
    public final AmsConsumerViewHolder viewHolder;

    public TextLongClickListener(AmsConsumerViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        AmsConsumerViewHolder holder = this.viewHolder;
        CharSequence text = holder.messageText.getText();
        // Only Spannable text can carry a selection, so plain CharSequence text is left as it is.
        if (text instanceof Spannable) {
            Selection.removeSelection((Spannable) text);
        }

        SelectionState handler = holder.linkHandler;
        if (handler == null) {
            // Returning false leaves the event unconsumed, so other long-click handling can still
            // run.
            return false;
        }

        View.OnLongClickListener longClickListener = handler.getLongClickListener((int) holder.position, holder, null);

        // The row is made long-clickable before the delegate runs on itemView, not on the text
        // view that was pressed.
        holder.itemView.setLongClickable(true);
        return longClickListener.onLongClick(holder.itemView);
    }
}
