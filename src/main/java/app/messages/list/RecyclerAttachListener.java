/*
 * One-shot window-attach listener for the chat recycler view. On attach it initialises the view
 * with the brand id, UI callback and selection state. It then unregisters itself, pushes the
 * current connection state for that brand, and forwards the attach to the listener stored on the
 * view, if one is set. Detach is only logged.
 */
package app.messages.list;

import android.view.ViewTreeObserver;

import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;

import logging.Logger;

import messaging.response.MessagingComponents;

import selection.SelectionState;

public final class RecyclerAttachListener implements ViewTreeObserver.OnWindowAttachListener {

    public final com.evdedex.infra.messaging_ui.uicomponents.o_2 uiEventCallback;

    public final String brandId;

    public final SelectionState selectionState;

    public final ChatMessageListRecyclerView recyclerView;

    public final MessagingComponents components;

    public RecyclerAttachListener(ChatMessageListRecyclerView recyclerView, String brandId, com.evdedex.infra.messaging_ui.uicomponents.o_2 uiEventCallback, SelectionState selectionState, MessagingComponents components) {
        this.recyclerView = recyclerView;
        this.brandId = brandId;
        this.uiEventCallback = uiEventCallback;
        this.selectionState = selectionState;
        this.components = components;
    }

    @Override
    public final void onWindowAttached() {
        Logger.debug("ChatMessageListRecyclerView", "onWindowAttached ");
        ChatMessageListRecyclerView chatMessageListRecyclerView = this.recyclerView;
        String str = this.brandId;
        chatMessageListRecyclerView.a(str, this.uiEventCallback, this.selectionState);
        // Removal happens during the callback, so later re-attachments do not reinitialise the
        // view; the remaining steps still run this time.
        chatMessageListRecyclerView.getViewTreeObserver().removeOnWindowAttachListener(this);
        // The connection state is looked up for the same brand id that was passed to the
        // initialiser above.
        chatMessageListRecyclerView.onConnectionChanged(this.components.connectionController.isConnected(str));
        ViewTreeObserver.OnWindowAttachListener onWindowAttachListener = chatMessageListRecyclerView.e;
        // The stored listener is optional; a null value skips the forward.
        if (onWindowAttachListener != null) {
            onWindowAttachListener.onWindowAttached();
        }
    }

    @Override
    public final void onWindowDetached() {
        Logger.debug("ChatMessageListRecyclerView", "onWindowDetached ");
    }
}
