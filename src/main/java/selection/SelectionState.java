package selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.db.FileSharingResult;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * How the message list selects its rows to copy or share them (a context menu, or a multi-select
 * action mode): a long press on a row goes to the selection's long-click listener, and while a
 * selection is active a touch on a link selects instead of following it.
 */
public abstract class SelectionState {
    /** Adapter positions of the selected rows (kept across a restart of the screen). */
    public final ArrayList<Integer> selectedPositions;
    /** Whether the selection holds a file, when the restored positions are not yet bound. */
    public final boolean fileSelectionFallback;
    /** What a chosen row's menu does: copy its text, open or share its file. */
    public ContextualItemAction itemAction;

    public SelectionState(ArrayList<Integer> selectedPositions, boolean fileSelectionFallback) {
        this.selectedPositions = selectedPositions;
        this.fileSelectionFallback = fileSelectionFallback;
    }

    /** True while rows are being selected. */
    public boolean isActive() {
        return isSelectable();
    }

    /** The listener that a long press on the row at the position hands on to. */
    public View.OnLongClickListener getLongClickListener(int position, BaseViewHolder holder, FileSharingResult fileSharingResult) {
        return createLongClickListener(position, holder, fileSharingResult);
    }

    public abstract boolean isSelectable();

    public abstract ArrayList<Integer> getSelectedPositions();

    public abstract boolean hasFileSelection();

    public abstract View.OnClickListener createClickListener(int position, BaseViewHolder holder, FileSharingResult fileSharingResult);

    public abstract View.OnLongClickListener createLongClickListener(int position, BaseViewHolder holder, FileSharingResult fileSharingResult);

    public abstract void disableItemLongClick(RecyclerView.ViewHolder holder);

    /** Makes a bound row selectable. */
    public abstract void bindSelectableItem(int position, BaseViewHolder holder, FileSharingResult fileSharingResult);

    public abstract void restoreSelectionMode();
}
