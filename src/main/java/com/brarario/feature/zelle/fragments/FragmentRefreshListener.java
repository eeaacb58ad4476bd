/*
 * Forwards a swipe-to-refresh callback to a static handler on one of two fragment types, picked by
 * the kind passed at construction.
 */
package com.brarario.feature.zelle.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final BaseFragment fragment;

    public FragmentRefreshListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        int kind = this.kind;
        BaseFragment fragment = this.fragment;
        // Kind 0 expects an EnrollNewContactFragment; every other value casts to
        // SelectMethodFragment, so a mismatched fragment throws ClassCastException on refresh.
        switch (kind) {
            case 0:
                EnrollNewContactFragment.onSwipeRefresh((EnrollNewContactFragment) fragment);
                return;
            default:
                SelectMethodFragment.onSwipeRefreshRequested((SelectMethodFragment) fragment);
                return;
        }
    }
}
