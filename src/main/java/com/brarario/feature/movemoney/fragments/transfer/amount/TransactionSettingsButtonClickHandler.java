/*
 * Routes a view click to one of two static click handlers on a TransactionSettingsBaseFragment,
 * selected by the index set at construction, passing the clicked view along unchanged.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import android.view.View;

/**
 * Click listener that forwards clicks to the {@link TransactionSettingsBaseFragment} handler
 * selected by index.
 */
public final class TransactionSettingsButtonClickHandler
        implements View.OnClickListener {
    /**
     * Only 0 is matched explicitly, so any other value, including negatives, runs the
     * confirm-transfer handler.
     */
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsButtonClickHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        TransactionSettingsBaseFragment fragment = this.fragment;
        // Each branch returns right after its call, so a single click runs exactly one handler.
        switch (index) {
            case 0:
                TransactionSettingsBaseFragment.onFrequencyLayoutClick(fragment, view);
                return;
            default:
                TransactionSettingsBaseFragment.onConfirmTransferClick(fragment, view);
                return;
        }
    }
}
