/*
 * Wraps one of two no-argument AccountSummaryFragment actions as a Kotlin Function0, so it can be
 * passed around and run later against the fragment captured here.
 */
package com.brarario.feature.dashboard.ui.accountsummary;

import kotlin.jvm.functions.Function0;

public final class AccountSummaryThunk implements Function0 {
    public final AccountSummaryFragment fragment;
    // Selects which callback invoke forwards to.
    public final int id;

    public AccountSummaryThunk(AccountSummaryFragment accountSummaryFragment, int id) {
        this.id = id;
        this.fragment = accountSummaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return AccountSummaryFragment.lookUpZelleGlobalStateViewModel(this.fragment);
            }
        }
        // Every id other than 0 refreshes account details.
        return AccountSummaryFragment.refreshAccountDetails(this.fragment);
    }
}
