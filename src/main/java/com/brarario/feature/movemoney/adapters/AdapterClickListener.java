/*
 * Routes a click to one of two adapters' static handlers, chosen by the kind fixed at
 * construction, passing along the stored adapter and row position.
 */
package com.brarario.feature.movemoney.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.zelle.adapters.TransactionsRecyclerViewAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FrequencyRecyclerViewAdapter.onRootClick((FrequencyRecyclerViewAdapter) adapter, position, view);
                return;
            // Any kind other than 0 casts the adapter to the transactions adapter, so a mismatched
            // adapter type throws ClassCastException when the row is clicked.
            default:
                TransactionsRecyclerViewAdapter.onExtendedRowClicked((TransactionsRecyclerViewAdapter) adapter, position, view);
        }
    }
}
