package selection;

import android.view.View;

import app.messaging.db.FileSharingResult;
import base.BaseViewHolder;

/**
 * How the message list selects its rows (to copy or share them): a long press on a row goes to
 * the selection's long-click listener, and while a selection is active a touch on a link selects
 * instead of following it.
 */
public abstract class SelectionState {

    /** True while rows are being selected. */
    public abstract boolean isActive();

    /** The listener that a long press on the row at the position hands on to. */
    public abstract View.OnLongClickListener getLongClickListener(int position, BaseViewHolder holder, FileSharingResult fileSharingResult);
}
