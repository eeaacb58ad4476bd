/*
 * Routes RadioGroup check changes, with the group and checked button id, to one of two fragment
 * handlers picked by kind. Kind 0 leaves the switch through its empty case to
 * SubscribedAlertDetailsFragment's days-frequency handler. Any other kind treats the target as a
 * SelectOTPFragment.
 */
package com.brarario.feature.alerts.ui.fragments;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment;

/**
 * Radio group listener that forwards to the handler selected by {@code kind}.
 */
public final class AlertsOptionCheckedListener
implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Fragment target;

    public AlertsOptionCheckedListener(Fragment fragment, int n) {
        this.kind = n;
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        switch (this.kind) {
            default: {
                SelectOTPFragment.onOtpContactChecked((SelectOTPFragment)this.target, radioGroup, n);
                return;
            }
            case 0: 
        }
        SubscribedAlertDetailsFragment.onDaysFrequencyChecked((SubscribedAlertDetailsFragment)this.target, radioGroup, n);
    }
}
