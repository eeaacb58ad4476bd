/*
 * Passes every ViewHolder that RecyclerView recycles to
 * TransactionDetailFragment.clearRecycledHolder; it holds no state, so one instance can be shared
 * across lists.
 */
package com.brarario.feature.dashboard.ui.transactions;

import androidx.recyclerview.widget.RecyclerView;

public final class TransactionDetailRecyclerListener implements RecyclerView.RecyclerListener {
    public TransactionDetailRecyclerListener() {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.RecyclerListener
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        TransactionDetailFragment.clearRecycledHolder(holder);
    }
}
