/*
 * Forwards a swipe-to-refresh gesture to one of two static handlers with the stored a_2 target;
 * kind 0 selects the delivery method refresh and any other value runTrackedAction.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import J8.a_2;

import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment;

public final class RefreshListener implements SwipeRefreshLayout.j_2 {
    public final int kind;
    public final a_2 target;

    /**
     * Takes the target before the kind.
     */
    public RefreshListener(a_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0: CardLostStolenDeliveryMethodFragment.onSwipeRefresh(this.target); break;
            default: AllTransactionsFragment.runTrackedAction(this.target); break;
        }
    }
}
