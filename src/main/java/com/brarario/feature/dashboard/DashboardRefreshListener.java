/*
 * Turns a swipe-to-refresh gesture into a refresh call on a stored target. The kind chooses
 * between the account summary view model and the account detail fragment.
 */
package com.brarario.feature.dashboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.dashboard.ui.accountdetail.AccountDetailFragment;

// Forwards a swipe-to-refresh to the target's handler selected by kind.
public final class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    /**
     * Must be an AccountSummaryViewModel when kind is 0 and an AccountDetailFragment for any other
     * kind, or onRefresh throws on the cast.
     */
    public final Object target;

    public DashboardRefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                AccountSummaryViewModel.onSwipeRefresh((AccountSummaryViewModel) this.target);
                return;
            default:
                AccountDetailFragment.refreshByAccountType((AccountDetailFragment) this.target);
                return;
        }
    }
}
