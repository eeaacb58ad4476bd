package selection;

import android.view.ContextMenu;
import android.view.View;

import app.messaging.db.FileSharingResult;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

/**
 * The context menu of a long-pressed row: "Copy" copies the message's text.
 */
public final class ContextMenuListener implements View.OnCreateContextMenuListener {
    public final SelectionState selection;
    public final BaseViewHolder holder;
    public final FileSharingResult fileSharingResult;

    public ContextMenuListener(SelectionState selection, BaseViewHolder holder, FileSharingResult fileSharingResult) {
        this.selection = selection;
        this.holder = holder;
        this.fileSharingResult = fileSharingResult;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        ContextualItemAction action = selection.itemAction;
        if (action == null) {
            return;
        }
        String text = holder.getMessageText();
        menu.add(android.R.string.copy).setOnMenuItemClickListener(item -> {
            action.copyText(text);
            return true;
        });
    }
}
