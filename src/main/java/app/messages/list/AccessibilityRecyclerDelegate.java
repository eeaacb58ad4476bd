/*
 * Recycler-level accessibility delegate that logs each child event. On hover enter it records the
 * event on the adapter and sets the adapter's last-item-focused flag from the child's position
 * tag. The event then continues through the standard recycler delegate.
 */
package app.messages.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;

import logging.Logger;

public final class AccessibilityRecyclerDelegate extends RecyclerViewAccessibilityDelegate {
    public final MessagesAdapter adapter;

    public AccessibilityRecyclerDelegate(MessagesAdapter messagesAdapter, ChatMessageListRecyclerView chatMessageListRecyclerView) {
        super(chatMessageListRecyclerView);
        this.adapter = messagesAdapter;
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        StringBuilder append = new StringBuilder().append("mRecyclerView. onRequestSendAccessibilityEvent. event = ");
        Logger.debug("MessagesAsListAdapter", append.append(accessibilityEvent).toString());
        // 128 is TYPE_VIEW_HOVER_ENTER
        if (accessibilityEvent.getEventType() == 128) {
            this.adapter.lastAccessibilityEvent = accessibilityEvent;
            // A missing or non-Integer tag under this resource key leaves the flag unchanged,
            // though the event is still recorded.
            Object tag = view.getTag(2131298042);
            if (tag instanceof Integer) {
                // With 10 loaded messages, tags of 9 or higher count as the last item; with an
                // empty list the threshold is -1, so any tag counts.
                boolean isLastItem = ((Integer) tag).intValue() >= this.adapter.loader.messages.size() - 1;
                this.adapter.lastItemFocused = isLastItem;
            }
        }
        return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }
}
