/*
 * Text and file multi-selection for a message list, driven by a system ActionMode.
 * setSelectable(true) starts the mode with this object as its callback, and onCreateActionMode
 * inflates the copy menu and wires the share submenu to onMenuItemClick. toggleSelection keeps two
 * records in step: selectedPositions, inherited from SelectionState, and selectedItems, which
 * holds each selected message's text or File. updateActionMode then shows copy or share for the
 * current selection. Copying joins the items and hands them to itemAction, and ending the mode
 * clears both records and rebinds every row.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import app.messages.list.AdapterHolder;

import selection.BindClickListener;
import selection.BindLongClickListener;
import selection.CreateClickListener;
import selection.CreateLongClickListener;
import selection.SelectionState;

import app.messaging.db.FileSharingResult;

import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;

import logging.Logger;

public final class CopySelectionActionCallback extends SelectionState implements ActionMode.Callback, MenuItem.OnMenuItemClickListener {

    // --------------------- members -------------------
    public ActionMode actionMode;

    public MenuItem copyMenuItem;

    public MenuItem shareMenuItem;

    /**
     * Keyed by adapter position; each value is the message text or, for a file result, a File
     * built from its path.
     */
    public final SparseArray<Object> selectedItems = new SparseArray<>();

    /**
     * Tracks whether selection mode is on; setSelectable starts or finishes the action mode when
     * this changes.
     */
    public boolean selectable = false;

    // ------------------------- methods -------------------------
    public CopySelectionActionCallback(ArrayList<Integer> selectedPositions, boolean fileSelectionStatus) {
        super(selectedPositions, fileSelectionStatus);
    }

    // --------------------------- SelectionState override -------------------------
    @Override
    public final boolean isSelectable() {
        return selectable;
    }

    @Override
    public final ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public final boolean hasFileSelection() {
        return containsFileSelection();
    }

    @Override
    public final View.OnClickListener createClickListener(final int position, final BaseViewHolder baseHolder, final FileSharingResult fileSharingResultNullable) {
        return new CreateClickListener(this, position, baseHolder, fileSharingResultNullable);
    }

    @Override
    public final View.OnLongClickListener createLongClickListener(final int position, final BaseViewHolder baseHolder, final FileSharingResult fileSharingResultNullable) {
        return new CreateLongClickListener(this, position, baseHolder, fileSharingResultNullable);
    }

    @Override
    public final void disableItemLongClick(RecyclerView.ViewHolder holder) {
        holder.itemView.setLongClickable(false);
    }

    @Override
    public final void bindSelectableItem(final int position, final BaseViewHolder baseHolder, final FileSharingResult fileSharingResultNullable) {
        View.OnLongClickListener longClickListener = new BindLongClickListener(this, position, baseHolder, fileSharingResultNullable);
        // Listeners are set again on every bind because recycled views may still carry another
        // row's listeners.
        baseHolder.itemView.setLongClickable(true);
        baseHolder.itemView.setOnLongClickListener(longClickListener);

        View.OnClickListener clickListener = new BindClickListener(this, position, baseHolder, fileSharingResultNullable);
        baseHolder.itemView.setClickable(true);
        baseHolder.itemView.setOnClickListener(clickListener);

        // Rebuilds the selection after a restore: a saved position is marked selected and passed
        // to toggleSelection, which sees the view as selected and adds its text or File back to
        // selectedItems without duplicating the position. Other rows only refresh the action mode.
        if (selectedPositions != null && selectedPositions.size() != 0) {
            if (selectedPositions.contains(position)) {
                baseHolder.itemView.setSelected(true);
                toggleSelection(position, baseHolder, fileSharingResultNullable);
                return;
            } else {
                updateActionMode();
            }
        }

        // Without saved positions the highlight follows selectedItems, which also clears any old
        // highlight on a recycled view.
        baseHolder.itemView.setSelected(selectedItems.get(position) != null);
    }

    @Override
    public final void restoreSelectionMode() {
        //Remember selection mode status
        if (selectedPositions.size() > 0) {
            // Re-enters selection mode, starting a new action mode, when positions survived a
            // restore.
            setSelectable(true);
        }
    }

    // ------------------------- selection helpers -------------------
    public final void toggleSelection(int position, BaseViewHolder baseHolder, FileSharingResult fileSharingResultNullable) {
        // Takes the view's selected flag as the new state, so callers must flip that flag before
        // calling.
        boolean isSelected = baseHolder.itemView.isSelected();

        Object objectToCopy = isFileResult(fileSharingResultNullable) ? new File(fileSharingResultNullable.filePath) : baseHolder.getMessageText();
        if (isSelected) {
            selectedItems.put(position, objectToCopy);
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            }
        } else {
            selectedItems.delete(position);
            // The cast to Integer makes remove drop the value rather than the element at that
            // index.
            selectedPositions.remove((Integer) position);
        }

        updateActionMode();
    }

    public final void updateActionMode() {
        if (actionMode != null) {
            // Cases by count: none ends selection mode; one file shows only share; several items
            // that include a file hide both; otherwise only text is selected and copy is shown.
            // For example, two text messages leave copy visible and share hidden.
            if (selectedPositions.size() == 0) {
                setSelectable(false);
            } else if (selectedPositions.size() == 1 && containsFileSelection()) {
                // One file is selected
                copyMenuItem.setVisible(false);
                shareMenuItem.setVisible(true);

            } else if (selectedPositions.size() > 1 && containsFileSelection()) {
                // Multiple files/messages selected
                copyMenuItem.setVisible(false);
                shareMenuItem.setVisible(false);
            } else {
                // Text is selected
                copyMenuItem.setVisible(true);
                shareMenuItem.setVisible(false);
            }
        }
    }

    public final boolean containsFileSelection() {
        final SparseArray<Object> selectedItems = this.selectedItems;

        // The sizes differ while restored positions are not yet rebuilt into selectedItems, for
        // example positions [3, 7] with no items; in that case the flag given to the constructor
        // decides.
        if (selectedItems.size() != selectedPositions.size()) {
            return fileSelectionFallback;
        }
        if (selectedItems != null) {
            for (int i = 0, size = selectedItems.size(); i < size; ++i) {
                Object item = selectedItems.get(selectedItems.keyAt(i));
                if (item instanceof File) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setSelectable(boolean enable) {
        // Returning on an unchanged value keeps a second action mode from starting while one is
        // already active.
        if (selectable == enable) {
            return;
        }
        selectable = enable;
        // When enabling, the owning fragment must be a ConversationFragment; startActionMode then
        // calls back into onCreateActionMode.
        if (enable) {
            ((ConversationFragment) component.fragment).getActivity().startActionMode(this);
        } else if (actionMode != null) {
            actionMode.finish();
        }
        Logger.logd("a", "set Selectable : " + enable);
    }

    // ---------------------- ActionMode.Callback override ------------------
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false when not selectable makes the system abort creating the mode.
        if (selectable) {
            actionMode = mode;
            MenuInflater inflater = ((ConversationFragment) component.fragment).getActivity().getMenuInflater();
            inflater.inflate(R.menu.infra_messaging_ui_copy_menu, menu);
            copyMenuItem = menu.findItem(com.evdedex.infra.messaging_ui.R.id.action_copy);
            shareMenuItem = menu.findItem(com.evdedex.infra.messaging_ui.R.id.action_share);
            // Share and open sit in the share submenu, so their clicks reach onMenuItemClick
            // through their own listeners.
            shareMenuItem.getSubMenu().findItem(R.id.lp_action_share).setOnMenuItemClickListener(this);
            shareMenuItem.getSubMenu().findItem(R.id.lp_action_open).setOnMenuItemClickListener(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that nothing in the menu changed; visibility is set in
        // updateActionMode instead.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Copy joins the selected items and finishes the mode. The share item only opens its
        // submenu and is reported as handled; any other item is not handled.
        if (item.getItemId() == com.evdedex.infra.messaging_ui.R.id.action_copy) {
            StringBuilder builder = new StringBuilder();
            // SparseArray iterates its keys in ascending order, so items are copied in list order,
            // one per line: "Hi" at position 2 and "There" at position 5 are joined by a newline.
            // A File is appended as its path.
            for (int i = 0, size = selectedItems.size(); i < size; i++) {
                Logger.logd("a", "mSelectedPositions.keyAt(i) = " + selectedItems.keyAt(i));
                builder.append(selectedItems.get(selectedItems.keyAt(i)));
                if (i < size - 1) {
                    builder.append('\n');
                }
            }

            String textToCopy = builder.toString();
            itemAction.copyText(textToCopy);

            mode.finish();
            return true;
        } else return item.getItemId() == com.evdedex.infra.messaging_ui.R.id.action_share;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Both records are cleared before the rebind so that every row's highlight, which bind
        // sets from selectedItems, turns off.
        selectedItems.clear();
        selectedPositions.clear();
        setSelectable(false);
        ((AdapterHolder) adapterHolder).adapter.notifyDataSetChanged();
        actionMode = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The share submenu is visible only when exactly one file is selected, so the first entry
        // is that file.
        File file = (File) selectedItems.get(selectedItems.keyAt(0));
        if (file != null) {
            if (item.getItemId() == R.id.lp_action_share) {
                itemAction.performAction(file.getPath(), ContextualItemAction.Action.SHARE);
                return true;
            } else if (item.getItemId() == R.id.lp_action_open) {
                itemAction.openFile(file.getPath());
                return true;
            }
        }
        return false;
    }
}
