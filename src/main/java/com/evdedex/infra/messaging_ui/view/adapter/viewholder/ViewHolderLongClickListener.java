/*
 * Turns a long press on an image into a selection. It asks the holder's selection state for a
 * listener built for the holder's position and forwards the press to that listener.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import selection.SelectionState;

/**
 * Long click listener to allow image selection
 */

public final class ViewHolderLongClickListener implements View.OnLongClickListener {
    public final ImageViewHolder holder;

    public ViewHolderLongClickListener(ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        SelectionState state = holder.selectionState;
        // With no selection state, the press is not consumed.
        if (state == null) {
            return false;
        }
        View.OnLongClickListener listener = state.getLongClickListener((int) holder.position, holder, null);
        holder.itemView.setLongClickable(true);
        return listener.onLongClick(holder.itemView);
    }
}
