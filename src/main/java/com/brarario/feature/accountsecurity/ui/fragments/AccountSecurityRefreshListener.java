/*
 * Sends a pull-to-refresh gesture to one of three fragment handlers picked by the kind stored at
 * construction. onRefresh carries no arguments, so each handler gets only the captured fragment.
 */
package com.brarario.feature.accountsecurity.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment;
import com.brarario.feature.zelle.fragments.PreferencesFragment;

/**
 * Pull-to-refresh listener that forwards to the handler selected by {@code kind}.
 */
public final class AccountSecurityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Fragment target;

    public AccountSecurityRefreshListener(Fragment fragment, int n) {
        this.kind = n;
        this.target = fragment;
    }

    @Override
    public final void onRefresh() {
        // Kind 1 reaches TransactionDetailFragment. Kind 0 leaves the switch through its empty
        // case to the SmartShieldFragment call below. Every other value, such as 2, uses
        // PreferencesFragment.
        switch (this.kind) {
            default: {
                PreferencesFragment.onZelleStatusRefreshStopped((PreferencesFragment)this.target);
                return;
            }
            case 1: {
                TransactionDetailFragment.loadImageOrStopRefresh((TransactionDetailFragment)this.target);
                return;
            }
            case 0: 
        }
        SmartShieldFragment.onViewsSetup((SmartShieldFragment)this.target);
    }
}
