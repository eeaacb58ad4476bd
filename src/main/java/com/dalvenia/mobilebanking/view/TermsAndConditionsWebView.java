/*
 * Extends the app's web view to report, once per view, when the user has scrolled to the bottom of
 * the content, within a configurable slack in pixels. The check runs on every scroll change and
 * also when page data finishes loading.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class TermsAndConditionsWebView extends DalveNiaWebView {

    public interface OnBottomReachedListener {
        void onBottomReached(View view);
    }

    private OnBottomReachedListener mOnBottomReachedListener = null;
    private int mMinDistance = 0;
    private boolean bottomReached = false;

    public TermsAndConditionsWebView(Context context) {
        super(context);
    }

    public TermsAndConditionsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TermsAndConditionsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * allowedDifference is how many pixels short of the true bottom still count as reached.
     * Calling this replaces any previous listener but does not reset the notified flag.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener, final int allowedDifference) {
        mOnBottomReachedListener = onBottomReachedListener;
        mMinDistance = allowedDifference;
    }

    @Override
    protected void onPageDataLoaded(WebView view, String url) {
        super.onPageDataLoaded(view, url);
        // Checking at offset 0 handles content that fits without scrolling: with range 800, height
        // 900 and slack 0, the threshold is -100, so the listener fires immediately.
        calculateBottomReached(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        calculateBottomReached(t);
    }

    private void calculateBottomReached(int t) {
        if (mOnBottomReachedListener != null) { // have a listener?
            // For example, with range 3000, height 1000 and slack 50, the listener fires once t
            // reaches 1950.
            if (t >= computeVerticalScrollRange() - getHeight() - mMinDistance) { // at the bottom?
                if (bottomReached == false) {

                    // notify only once
                    mOnBottomReachedListener.onBottomReached(this);
                    // Nothing here clears this flag, so later scrolls or page loads do not notify
                    // again.
                    bottomReached = true;
                }
            }
        }
    }
}
