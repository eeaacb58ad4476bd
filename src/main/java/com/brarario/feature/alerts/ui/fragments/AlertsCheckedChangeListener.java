/*
 * Routes RadioGroup check changes, with the group and the id of the newly checked button, to one
 * of two fragment handlers. Kind 0 exits the switch through its empty case to the
 * SubscribedAlertDetailsFragment period-frequency handler. Any other kind casts the target to
 * NumberOfTransactionsFragment.
 */
package com.brarario.feature.alerts.ui.fragments;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment;

/**
 * Radio group listener that forwards to the handler selected by {@code kind}.
 */
public final class AlertsCheckedChangeListener
implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Fragment target;

    public AlertsCheckedChangeListener(Fragment fragment, int n) {
        this.kind = n;
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        switch (this.kind) {
            default: {
                NumberOfTransactionsFragment.onRadioChecked((NumberOfTransactionsFragment)this.target, radioGroup, n);
                return;
            }
            case 0: 
        }
        SubscribedAlertDetailsFragment.onPeriodFrequencyChecked((SubscribedAlertDetailsFragment)this.target, radioGroup, n);
    }
}
