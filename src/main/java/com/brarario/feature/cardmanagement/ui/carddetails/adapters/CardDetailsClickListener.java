/*
 * Forwards a view click, with an adapter and item position fixed at construction, to one of two
 * adapter handlers picked by the selector: 0 goes to the list-items adapter, and any other value
 * goes to the frequency adapter's radio handler.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.movemoney.adapters.FrequencyRecyclerViewAdapter;

public final class CardDetailsClickListener implements View.OnClickListener {
	public final int selector;
	public final RecyclerView.Adapter adapter;
	public final int position;

	public CardDetailsClickListener(RecyclerView.Adapter adapter, int position, int selector) {
		this.selector = selector;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		int selector = this.selector;
		int position = this.position;
		RecyclerView.Adapter adapter = this.adapter;
		// The position is not re-read at click time, and an adapter of the wrong type for the
		// chosen branch fails the cast with ClassCastException.
		switch (selector) {
			case 0:
				ListItemsRecyclerViewAdapter.dispatchItemClick(
						(ListItemsRecyclerViewAdapter) adapter, position,
						view);
				return;
			default:
				FrequencyRecyclerViewAdapter.onRadioClick(
						(FrequencyRecyclerViewAdapter) adapter, position,
						view);
				return;
		}
	}
}
