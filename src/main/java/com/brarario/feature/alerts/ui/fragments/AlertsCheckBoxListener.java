/*
 * Passes state changes of an FTDSCheckBox, with the box and its new state, to one of two fragment
 * handlers chosen by the kind set at construction. The target is typed as BaseFragment and cast to
 * the handler's class. Kind 0 reaches the call after the switch through its empty case and needs a
 * SubscribedAlertDetailsFragment. Any other kind needs a LinkedAccountsFragment.
 */
package com.brarario.feature.alerts.ui.fragments;

import checkbox.CheckBoxStateListener;
import checkbox.FTDSCheckBox;

import com.brarario.feature.common.fragments.BaseFragment;
import com.brarario.feature.profile.fragments.address.LinkedAccountsFragment;

/**
 * Check box state listener that forwards to the handler selected by {@code kind}.
 */
public final class AlertsCheckBoxListener implements CheckBoxStateListener {
    public final int kind;
    public final BaseFragment target;

    public AlertsCheckBoxListener(BaseFragment baseFragment, int n) {
        this.kind = n;
        this.target = baseFragment;
    }

    @Override
    public final void onStateChanged(FTDSCheckBox fTDSCheckBox, FTDSCheckBox.State state) {
        switch (this.kind) {
            default: {
                LinkedAccountsFragment.onAccountCheckChanged((LinkedAccountsFragment)this.target, fTDSCheckBox, state);
                return;
            }
            case 0: 
        }
        SubscribedAlertDetailsFragment.onTransactionCheckChanged((SubscribedAlertDetailsFragment)this.target, fTDSCheckBox, state);
    }
}
