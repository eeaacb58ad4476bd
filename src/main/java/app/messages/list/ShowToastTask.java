/*
 * Runs against the loader of a MessagesListener and uses the list view's context for the toast;
 * when viewRef yields no view, nothing is shown.
 */
package app.messages.list;

import android.widget.Toast;

import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;

/**
 * Shows a short toast with the given message resource while the list is visible.
 */
public final class ShowToastTask implements Runnable {

    public final MessagesListener loader;
    public final int messageResId;

    public ShowToastTask(MessagesListener loader, int messageResId) {
        this.loader = loader;
        this.messageResId = messageResId;
    }

    @Override
    public final void run() {
        MessagesAsListLoader conversation = loader.loader;

        ChatMessageListRecyclerView view = (ChatMessageListRecyclerView) conversation.viewRef.get();
        if (view != null) {
            Toast.makeText(view.getContext(), messageResId, Toast.LENGTH_SHORT).show();
        }
    }
}
