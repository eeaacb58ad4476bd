/*
 * Tracks the visible range in the adapter and drives the scroll-down control. Each scroll that
 * changes the first or last visible position records the new range and may lower
 * lastScrolledPosition. It then either hides the control when the list end is on screen, marking
 * unread removal pending, or shows it. Nothing happens if either reference yields null or the
 * layout manager is not the sticky-headers one.
 */
package app.messages.list;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager;

import logging.Logger;

public final class MessagesScrollListener extends RecyclerView.OnScrollListener {
    public final MessagesAdapter adapter;

    public MessagesScrollListener(MessagesAdapter messagesAdapter) {
        this.adapter = messagesAdapter;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        MessagesAdapter adapter = this.adapter;
        // Either reference may yield null once released; the scroll is then ignored.
        RecyclerView listView = (ChatMessageListRecyclerView) adapter.recyclerViewRef.get();
        com.evdedex.infra.messaging_ui.uicomponents.ScrollDownCallback uiEventCallback = adapter.uiEventCallbackRef.get();
        if (listView != null && uiEventCallback != null) {
            RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
            if (layoutManager instanceof StickyHeadersLinearLayoutManager) {
                StickyHeadersLinearLayoutManager stickyHeadersLinearLayoutManager = (StickyHeadersLinearLayoutManager) layoutManager;
                int firstVisiblePosition = stickyHeadersLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = stickyHeadersLinearLayoutManager.findLastVisibleItemPosition();
                // This proceeds only when the range changed and both positions are not -1, the
                // state with nothing laid out.
                if ((adapter.firstVisibleItemPosition != firstVisiblePosition || adapter.lastUIItemPosition != lastVisiblePosition)
                        && (firstVisiblePosition != lastVisiblePosition || lastVisiblePosition != -1)) {
                    adapter.firstVisibleItemPosition = firstVisiblePosition;
                    adapter.lastUIItemPosition = lastVisiblePosition;
                    int lastScrolledPosition = adapter.lastScrolledPosition;
                    // The value only moves up the list, or is replaced when it is 0. For example,
                    // stored 12 and new 8 gives 8, and stored 12 and new 15 stays 12. A stored 0
                    // takes any non-negative value.
                    if ((lastVisiblePosition <= lastScrolledPosition || lastScrolledPosition == 0) && lastVisiblePosition >= 0) {
                        adapter.lastScrolledPosition = lastVisiblePosition;
                    }
                    Logger.debug("MessagesAsListAdapter", new StringBuilder("onScrolled: FirstVisibleItemPosition ").append(adapter.firstVisibleItemPosition)
                            .append(" lastUIItemPosition = ").append(adapter.lastUIItemPosition).append(" lastScrolledPosition: ").append(adapter.lastScrolledPosition).toString());
                    int childCount = stickyHeadersLinearLayoutManager.getChildCount();
                    int itemCount = stickyHeadersLinearLayoutManager.getItemCount();
                    // This is the same first visible position as above, queried again.
                    int pastVisibleItems = stickyHeadersLinearLayoutManager.findFirstVisibleItemPosition();
                    Logger.debug("MessagesAsListAdapter", "onScrolled: if(pastVisibleItems + visibleItemCount >= totalItemCount) -> ("
                            + pastVisibleItems + "+" + childCount + ">=" + itemCount + ")");
                    // This is the end-of-list test. For example, first visible 40 with 8 children
                    // and 48 items gives 40 + 8 >= 48, so the control is hidden.
                    if (pastVisibleItems + childCount >= itemCount) {
                        Logger.debug("MessagesAsListAdapter", "onScrolled: resetAndHide -> pastVisibleItems + visibleItemCount >= totalItemCount ("
                                + pastVisibleItems + "+" + childCount + ">=" + itemCount + ")");

                        uiEventCallback.hideScrollDown();

                        MessagesAsListLoader loader = adapter.loader;
                        // Reaching the end marks the unread divider for removal and records the
                        // control as hidden, so the show branch can fire again on a later scroll.
                        loader.unreadRemovalPending = true;
                        loader.scrollDownShown = false;
                    } else {
                        int unreadIndex = adapter.loader.unreadIndex;
                        Logger.debug("MessagesAsListAdapter", "onScrolled: lastUIItemPosition = " + adapter.lastUIItemPosition + " unreadPosition = " + unreadIndex);
                        int lastUIItemPosition = adapter.lastUIItemPosition;
                        // By Java precedence this reads as (last >= unreadIndex and last != -1) or
                        // (last below the final message index and the control not shown). The
                        // first part repeats the show on every changed scroll; the second shows it
                        // only once. For example, unreadIndex -1 with last 3 satisfies the first
                        // part.
                        if (lastUIItemPosition >= unreadIndex && lastUIItemPosition != -1 || lastUIItemPosition < adapter.loader.messages.size() - 1 && !adapter.loader.scrollDownShown) {
                            Logger.debug("MessagesAsListAdapter", "onScrolled: resetAndShowCollapsed -> (lastUIItemPosition >= unreadPosition) && (lastUIItemPosition != -1) (" + adapter.lastUIItemPosition + ">=" + unreadIndex + " && " + adapter.lastUIItemPosition + " != -1)");
                            uiEventCallback.showScrollDown();
                            adapter.loader.scrollDownShown = true;
                        }
                    }
                }
            }
        }
    }
}
