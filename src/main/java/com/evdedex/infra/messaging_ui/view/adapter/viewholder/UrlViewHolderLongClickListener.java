/*
 * Long-click handler for URL rows that forwards to the listener the holder's linkHandler returns
 * for its position. Unlike TextLongClickListener, it does not clear a text selection first.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import selection.SelectionState;

public final class UrlViewHolderLongClickListener implements View.OnLongClickListener {
    public final AmsConsumerURLViewHolder viewHolder;

    public UrlViewHolderLongClickListener(AmsConsumerURLViewHolder amsConsumerURLViewHolder) {
        this.viewHolder = amsConsumerURLViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        AmsConsumerURLViewHolder holder = this.viewHolder;
        SelectionState handler = holder.linkHandler;
        if (handler == null) {
            // Without a linkHandler the event is not consumed.
            return false;
        }

        View.OnLongClickListener longClickListener = handler.getLongClickListener((int) holder.position, holder, null);

        // itemView is made long-clickable and passed to the delegate in place of the view that was
        // pressed.
        holder.itemView.setLongClickable(true);
        return longClickListener.onLongClick(holder.itemView);
    }
}
