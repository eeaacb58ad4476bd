/*
 * Routes a click to one of two static handlers on TransactionSettingsBaseFragment, chosen by the
 * index fixed at construction, passing the stored fragment and the clicked view.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import android.view.View;

/**
 * Click listener that forwards clicks to the {@link TransactionSettingsBaseFragment} handler
 * selected by index.
 */
public final class TransactionSettingsPrimaryClickHandler
        implements View.OnClickListener {
    /**
     * 0 selects the transfer date handler; every other value, such as 1 or -1, selects the cutoff
     * times handler.
     */
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsPrimaryClickHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        TransactionSettingsBaseFragment fragment = this.fragment;
        // Exactly one handler runs per click, because each branch returns right after its call.
        switch (index) {
            case 0:
                TransactionSettingsBaseFragment.onTransferDateClick(fragment, view);
                return;
            default:
                TransactionSettingsBaseFragment.onCutoffTimesClick(fragment, view);
                return;
        }
    }
}
