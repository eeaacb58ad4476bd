package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for AmazingListView (com.foound.widget, not served by a registry): a ListView for an AmazingAdapter
 * that draws a pinned section header over its top and shows a loading footer while a next page may come.
 */
public class AmazingListView extends ListView implements AmazingAdapter.HasMorePagesListener {
    private View headerView;
    private boolean headerViewVisible;
    private int headerViewWidth;
    private int headerViewHeight;
    private AmazingAdapter adapter;
    private View loadingView;
    private boolean footerViewAttached;

    public AmazingListView(Context context) {
        super(context);
    }

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        this.headerView = view;
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    public void setLoadingView(View view) {
        this.loadingView = view;
    }

    public View getLoadingView() {
        return loadingView;
    }

    void configureHeaderView(int position) {
        if (headerView == null || adapter == null) {
            return;
        }
        int state = adapter.getPinnedHeaderState(position);
        switch (state) {
            case AmazingAdapter.PINNED_HEADER_GONE:
                headerViewVisible = false;
                break;
            case AmazingAdapter.PINNED_HEADER_VISIBLE:
                adapter.configurePinnedHeader(headerView, position, 255);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerViewWidth, headerViewHeight);
                }
                headerViewVisible = true;
                break;
            default: {
                View firstView = getChildAt(0);
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                int y = bottom < headerViewHeight ? bottom - headerViewHeight : 0;
                int alpha = headerViewHeight == 0 ? 255 : 255 * (headerViewHeight + y) / headerViewHeight;
                adapter.configurePinnedHeader(headerView, position, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerViewWidth, headerViewHeight + y);
                }
                headerViewVisible = true;
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerViewWidth, headerViewHeight);
            configureHeaderView(getFirstVisiblePosition() - getHeaderViewsCount());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerViewWidth = headerView.getMeasuredWidth();
            headerViewHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerViewVisible && headerView != null) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.setHasMorePagesListener(null);
            setOnScrollListener(null);
        }
        if (adapter instanceof AmazingAdapter) {
            this.adapter = (AmazingAdapter) adapter;
            this.adapter.setHasMorePagesListener(this);
            setOnScrollListener(this.adapter);
        } else {
            this.adapter = null;
        }
        super.setAdapter(adapter);
    }

    public AmazingAdapter getAmazingAdapter() {
        return adapter;
    }

    @Override
    public void noMorePages() {
        if (loadingView != null && footerViewAttached) {
            removeFooterView(loadingView);
            footerViewAttached = false;
        }
    }

    @Override
    public void mayHaveMorePages() {
        if (loadingView != null && !footerViewAttached) {
            addFooterView(loadingView);
            footerViewAttached = true;
        }
    }
}
