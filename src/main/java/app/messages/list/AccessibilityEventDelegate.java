/*
 * Clears the adapter's last-item-focused flag when a hover-enter event passes through an item
 * view, then forwards the event to the default handling.
 */
package app.messages.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventDelegate extends View.AccessibilityDelegate {
    public final MessagesAdapter adapter;

    public AccessibilityEventDelegate(MessagesAdapter messagesAdapter) {
        this.adapter = messagesAdapter;
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // The adapter stores the exact event object it recorded, so an event it already saw keeps
        // the flag value that was set for it.
        if (this.adapter.lastAccessibilityEvent != accessibilityEvent) {
            // 128 is TYPE_VIEW_HOVER_ENTER
            if (accessibilityEvent.getEventType() == 128) {
                MessagesAdapter messagesAdapter = this.adapter;
                messagesAdapter.lastItemFocused = false;
            }
        }
        return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }
}
