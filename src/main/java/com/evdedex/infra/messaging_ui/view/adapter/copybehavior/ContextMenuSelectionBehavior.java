/*
 * A selection behavior in which list items are never selectable. Instead, binding an item and
 * creating its long-click listener both attach a ContextMenuListener to the item view, so that
 * view offers a context menu built from its holder and file result. The other SelectionState hooks
 * report no selection or do nothing.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import selection.ContextMenuListener;
import selection.NoOpLongClickListener;
import selection.SelectionState;

import app.messaging.db.FileSharingResult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

public final class ContextMenuSelectionBehavior extends SelectionState {

    // --------------------------- construction -------------------------
    public ContextMenuSelectionBehavior(final ArrayList selectedPositions, final boolean fileSelectionFallback) {
        // The list and the fallback flag only reach the superclass; this class's own overrides
        // ignore them.
        super(selectedPositions, fileSelectionFallback);
    }

    // -------------------------- SelectionState override ---------------------------
    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final ArrayList<Integer> getSelectedPositions() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    @Override
    public final boolean hasFileSelection() {
        return false;
    }

    @Override
    public final View.OnClickListener createClickListener(int position, BaseViewHolder baseHolder, FileSharingResult fileSharingResult) {
        return null;
    }

    @Override
    public final View.OnLongClickListener createLongClickListener(int position, final BaseViewHolder baseHolder, final FileSharingResult fileSharingResult) {
        // Installed here as well as in bindSelectableItem, so the menu is set up whichever of the
        // two hooks the adapter calls.
        baseHolder.itemView.setOnCreateContextMenuListener(new ContextMenuListener(this, baseHolder, fileSharingResult));
        return new NoOpLongClickListener();
    }

    @Override
    public final void disableItemLongClick(RecyclerView.ViewHolder holder) {
        // no op
    }

    @Override
    public final void bindSelectableItem(final int position, final BaseViewHolder baseHolder, final FileSharingResult fileSharingResult) {
        baseHolder.itemView.setOnCreateContextMenuListener(new ContextMenuListener(this, baseHolder, fileSharingResult));
    }

    @Override
    public final void restoreSelectionMode() {
        // no op
    }
}
