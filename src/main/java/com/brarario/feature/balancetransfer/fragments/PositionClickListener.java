/*
 * Forwards clicks to BTReviewFragment.onNavigationItemClicked when caseId is 0, and to
 * CardlessATMCardListRecyclerViewAdapter.onBindClick for any other value, with the position
 * captured at construction.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.view.View;

import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMCardListRecyclerViewAdapter;

// Click listener carrying a position; caseId selects which handler receives the click.
public final class PositionClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;
    public final int position;

    /**
     * Parameters run position, caseId, target, unlike the field order; the position is fixed here
     * and does not change if the item later moves.
     */
    public PositionClickListener(int position, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                BTReviewFragment.onNavigationItemClicked((BTReviewFragment) this.target, this.position, view);
                return;
            default:
                CardlessATMCardListRecyclerViewAdapter.onBindClick((CardlessATMCardListRecyclerViewAdapter) this.target, this.position, view);
                return;
        }
    }
}
