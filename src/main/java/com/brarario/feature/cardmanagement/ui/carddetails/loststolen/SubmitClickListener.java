/*
 * Forwards a click to one of two static handlers that take only the clicked view; kind 0 selects
 * the review-submit error handler and any other value the income edit error icon handler.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen;

import android.view.View;

import com.brarario.feature.profile.fragments.income.EditIncomeFragment;

public final class SubmitClickListener implements View.OnClickListener {
    public final int kind;

    public SubmitClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: CardLostStolenReviewSubmitFragment.ignoreSubmitError(v); break;
            default: EditIncomeFragment.onErrorIconClick(v); break;
        }
    }
}
