/*
 * Sends a click to one of two static handlers on TransactionSettingsBaseFragment, selected by the
 * constructor's index, together with the stored fragment and the clicked view.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import android.view.View;

/**
 * Click listener that forwards clicks to the {@link TransactionSettingsBaseFragment} handler
 * selected by index.
 */
public final class TransactionSettingsSecondaryClickHandler
        implements View.OnClickListener {
    /**
     * 0 maps to the cancel automatic payments handler; any other value maps to the to-account
     * handler, so an index outside 0 and 1 still runs a handler rather than doing nothing.
     */
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsSecondaryClickHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        TransactionSettingsBaseFragment fragment = this.fragment;
        switch (index) {
            case 0:
                TransactionSettingsBaseFragment.onCancelAutomaticPaymentsClick(fragment, view);
                return;
            default:
                TransactionSettingsBaseFragment.onToAccountClick(fragment, view);
                return;
        }
    }
}
