package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Stand-in for AmazingListView's adapter (com.foound.widget, not served by a registry): a sectioned adapter whose
 * rows come from getAmazingView, with a section header bound per row (bindSectionHeader), a pinned header
 * (configurePinnedHeader), and paging: when the list scrolls to its last row and more pages may exist,
 * onNextPageRequested(page + 1) is called.
 */
public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer, OnScrollListener {
    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    int page = 1;
    int initialPage = 1;
    boolean automaticNextPageLoading = false;
    HasMorePagesListener hasMorePagesListener;

    interface HasMorePagesListener {
        void noMorePages();

        void mayHaveMorePages();
    }

    void setHasMorePagesListener(HasMorePagesListener l) {
        this.hasMorePagesListener = l;
    }

    /** Resets the paging to page 1 (no more pages expected). */
    public void resetPage() {
        this.page = this.initialPage;
    }

    /** Advances the page count by one; call when a page arrived. */
    public void nextPage() {
        this.page++;
    }

    public int getPage() {
        return page;
    }

    public void setInitialPage(int initialPage) {
        this.initialPage = initialPage;
    }

    public void notifyNoMorePages() {
        automaticNextPageLoading = false;
        if (hasMorePagesListener != null) {
            hasMorePagesListener.noMorePages();
        }
    }

    public void notifyMayHaveMorePages() {
        automaticNextPageLoading = true;
        if (hasMorePagesListener != null) {
            hasMorePagesListener.mayHaveMorePages();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof AmazingListView) {
            ((AmazingListView) view).configureHeaderView(firstVisibleItem);
        }
        if (automaticNextPageLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            automaticNextPageLoading = false;
            onNextPageRequested(page + 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View res = getAmazingView(position, convertView, parent);
        final int section = getSectionForPosition(position);
        boolean displaySectionHeaders = getPositionForSection(section) == position;
        bindSectionHeader(res, position, displaySectionHeaders);
        return res;
    }

    /** Whether the current section's header stays pinned at the top of the list. */
    public boolean shouldStickHeaders() {
        return true;
    }

    /** How the pinned header shows at this first visible position. */
    public int getPinnedHeaderState(int position) {
        if (position < 0 || getCount() == 0 || !shouldStickHeaders()) {
            return PINNED_HEADER_GONE;
        }
        int section = getSectionForPosition(position);
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    /** Called when the list reached its end while more pages may exist. */
    protected abstract void onNextPageRequested(int page);

    /** Shows or hides the section header inside a row view. */
    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

    /** Fills the pinned header for the section at this position; alpha 0..255. */
    public abstract void configurePinnedHeader(View header, int position, int alpha);
}
